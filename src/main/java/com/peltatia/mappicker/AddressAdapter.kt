/*
 * Shows search suggestions in a RecyclerView. Each row displays a SearchPlace's two titles.
 * Tapping a row empties the list and then passes that place to the listener given at construction.
 */
package com.peltatia.mappicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class AddressAdapter(private val listener: (SearchPlace) -> Unit) : RecyclerView.Adapter<AddressAdapter.AddressHolder>() {
    /**
     * Every assignment through this setter redraws all rows, so callers replace the whole list
     * instead of changing it in place; an empty list shows no rows.
     */
    internal var addresses = emptyList<SearchPlace>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class AddressHolder(private val item: View) : RecyclerView.ViewHolder(item) {
        /**
         * Looks up both text views on every bind and replaces the row's click handler, so a
         * recycled view reports the place it now shows.
         */
        fun bind(address: SearchPlace, listener: (SearchPlace) -> Unit) {
            val cityText = item.findViewById<TextView>(R.id.tv_city)
            val addressText = item.findViewById<TextView>(R.id.tv_details)
            item.setOnClickListener { listener(address) }
            cityText.text = address.primaryTitle
            addressText.text = address.secondaryTitle
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.address_item, parent, false)
        return AddressHolder(view)
    }

    override fun getItemCount() = addresses.size

    override fun onBindViewHolder(holder: AddressHolder, position: Int) {
        val address = addresses[position]
        // Selecting a suggestion clears the list before notifying the listener
        holder.bind(address) {
            addresses = emptyList()
            listener(it)
        }
    }
}
