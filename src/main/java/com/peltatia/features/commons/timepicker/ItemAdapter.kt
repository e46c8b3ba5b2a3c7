/*
 * Serves a list that repeats its values end to end: it claims Int.MAX_VALUE rows and maps each
 * position into the values by modulo.
 */
package com.peltatia.features.commons.timepicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.core.R

class ItemAdapter : RecyclerView.Adapter<ItemViewHolder>() {
    private var items: List<Int> = emptyList()
    private var initPoint: Long = 0
    private var lastViewFocused: View? = null

    fun setItems(value: List<Int>) {
        val aux = ArrayList<Int>()
        aux.addAll(value)
        items = aux
        // initPoint is a multiple of the list size near mid-range, so it maps to the first value
        // with room to scroll both ways; 24 values give 1073741808.
        initPoint = (itemCount / items.size / 2).toLong() * items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val holder = ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.time_list_item, parent, false)
        ) { lastViewFocused = it }
        // Three rows fill the list height.
        holder.itemView.minimumHeight = (parent.height / 3)
        return holder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val pos = (getItem(position) % items.size)
        holder.bind(items[pos.toInt()])
    }

    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    fun getValueOfItem(item: Int): Int {
        // Reads the row below the given one, which is the middle of three rows when the given row
        // is on top.
        return items[((item + 1).toInt() % items.size)]
    }

    fun getItem(itemValue: Int): Long {
        return getPosition(itemValue)
    }

    fun getPosition(value: Int): Long {
        return initPoint + value
    }
}
