/*
 * Lists a trip's stops, drawing the first and last addresses with their own icon and every stop in
 * between with a grey stop icon, all tinted with the secondary colour. DESTINATION_POSITION tracks
 * the last index. updateList recomputes it whenever it swaps the list and then redraws every row.
 */
package com.peltatia.features.trip_details.ui.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.peltatia.core.R
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.ItemPointInfoBinding
import com.peltatia.core.domain.userdata.AddressHolder

class TripInfoPointsRecyclerAdapter(
    private var addresses: List<AddressHolder> = emptyList()
) : RecyclerView.Adapter<TripInfoPointsRecyclerAdapter.TripPointInfoViewHolder>() {

    /**
     * Last index of the list. With an empty list it is -1 and matches no row, and with a single
     * address it equals 0, so that row counts as both origin and destination.
     */
    private var DESTINATION_POSITION: Int =  addresses.size - 1

    inner class TripPointInfoViewHolder(
        private val binding: ItemPointInfoBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Glide shows ic_place whenever the chosen model is null.
         */
        fun bind(item: AddressHolder) {
            // Intermediate stops get the grey stop icon; origin and destination use their own drawable
            Glide.with(binding.root.context)
                .load(
                    if (bindingAdapterPosition == ORIGIN_POSITION || bindingAdapterPosition == DESTINATION_POSITION)
                        item.getDrawableId()
                    else R.drawable.ic_stop_grey
                )
                .fallback(R.drawable.ic_place)
                .into(binding.icon)

            binding.icon.setColorFilter(
                Color.parseColor(getSecondaryColor())
            )

            // A missing or empty street falls back to the address name for the label.
            if (item.street.isNullOrEmpty()) {
                binding.pointAddress.text = item.name
            } else {
                binding.pointAddress.text = item.street
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TripPointInfoViewHolder {
        val itemBinding =
            ItemPointInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TripPointInfoViewHolder(itemBinding)
    }

    override fun getItemCount(): Int = addresses.size

    override fun onBindViewHolder(
        holder: TripPointInfoViewHolder,
        position: Int,
    ) {
        holder.bind(addresses[position])
    }

    fun updateList(addresses: List<AddressHolder>) {
        this.addresses = addresses
        this.DESTINATION_POSITION =  addresses.size - 1
        notifyDataSetChanged()
    }

    companion object {
        private const val ORIGIN_POSITION = 0
        private const val ONE = 1
    }
}
