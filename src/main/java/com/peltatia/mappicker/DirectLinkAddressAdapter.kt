/*
 * Lists CustomAddress rows with an icon, tag and name, and tints each icon in one shared color. A
 * tap passes the row's CustomAddress to the listener as it is; unlike AddressAdapter, this adapter
 * never clears its own list.
 */
package com.peltatia.mappicker

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class DirectLinkAddressAdapter(private val listener: (CustomAddress) -> Unit) : RecyclerView.Adapter<DirectLinkAddressAdapter.AddressHolder>() {
    /**
     * Read only at bind time, and setting it triggers no redraw, so a new value reaches only rows
     * bound afterwards.
     */
    var colorToApply = Color.parseColor("#7A59E4")

    var addresses = emptyList<CustomAddress>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class AddressHolder(private val item: View) : RecyclerView.ViewHolder(item) {
        fun bind(address: CustomAddress, colorToApply: Int, listener: (CustomAddress) -> Unit) {
            val icon = item.findViewById<ImageView>(R.id.iv_icon)
            val tag = item.findViewById<TextView>(R.id.tv_tag)
            val street = item.findViewById<TextView>(R.id.tv_street)
            item.setOnClickListener { listener(address) }
            icon.setImageDrawable(address.drawable)
            tag.text = address.tag
            street.text = address.name
            // Background uses the same color at half its alpha
            icon.backgroundTintList = ColorStateList.valueOf(((Color.alpha(colorToApply) * .5f).toInt() shl 24) or (0x00FFFFFF and colorToApply))
            icon.imageTintList = ColorStateList.valueOf(colorToApply)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sugestion_item, parent, false)
        return AddressHolder(view)
    }

    override fun getItemCount() = addresses.size

    override fun onBindViewHolder(holder: AddressHolder, position: Int) {
        val address = addresses[position]
        holder.bind(address, colorToApply, listener)
    }
}
