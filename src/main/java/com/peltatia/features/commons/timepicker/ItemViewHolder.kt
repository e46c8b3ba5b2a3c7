/*
 * Holds one picker row, shows its number with two digits (5 becomes "05"), and reports the row
 * view to focusListener only when it gains focus.
 */
package com.peltatia.features.commons.timepicker

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.core.R

class ItemViewHolder(view: View, focusListener: (View) -> Unit) : RecyclerView.ViewHolder(view) {
    private val view: View

    init {
        this.view = view
        this.view.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                focusListener(v)
            }
        }
    }

    fun bind(item: Int) {
        val text = view.findViewById<TextView>(R.id.list_item_text)
        text.text = "%02d".format(item)
    }
}
