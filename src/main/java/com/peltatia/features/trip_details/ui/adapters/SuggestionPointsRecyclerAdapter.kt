/*
 * Shows a suggestion's origin and destination as two rows, each tinted and labelled with its
 * straight-line distance from the matching endpoint of a trip. setAddresses must run first: it
 * turns the trip endpoints into Location objects kept in tripLocations, replaces the backing list
 * with the two suggestion points, and refreshes the whole list. Each view holder then rebuilds a
 * Location from its own address and measures against the first or second stored location,
 * depending on whether the row sits at position 0.
 */
package com.peltatia.features.trip_details.ui.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.location.Location
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.peltatia.core.R
import com.peltatia.core.common.utils.getPrimaryColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.ItemSuggestionPointInfoBinding
import com.peltatia.core.domain.userdata.AddressHolder

class SuggestionPointsRecyclerAdapter(
    private val addresses: MutableList<AddressHolder> = ArrayList()
) : RecyclerView.Adapter<SuggestionPointsRecyclerAdapter.SuggestionPointViewHolder>() {

    /**
     * Trip origin and destination as Locations; while null, before setAddresses has run, rows get
     * no distance text.
     */
    private var tripLocations: Pair<Location, Location>? = null


    inner class SuggestionPointViewHolder(private val binding: ItemSuggestionPointInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(address: AddressHolder): Unit? {
            val latitude = address.latitude
            val longitude = address.longitude

            val addressLocation = Location(address.street).apply {
                latitude?.toDoubleOrNull()?.let { this.latitude = it }
                longitude?.toDoubleOrNull()?.let { this.longitude = it }
            }

            binding.pointAddress.text = address.street

            return if (bindingAdapterPosition == ORIGIN_POSITION) {
                binding.pointTypeColor.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(getPrimaryColor()))

                tripLocations?.first?.run {
                    val distance = distanceTo(addressLocation)
                    binding.pointDistance.text =
                        "a ${distance.toInt()} m ${binding.root.context.getString(R.string.card_trip_distance_origin)}"
                }

            } else {
                binding.pointTypeColor.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(getSecondaryColor()))
                tripLocations?.second?.run {
                    val distance = distanceTo(addressLocation)
                    binding.pointDistance.text =
                        "a ${distance.toInt()} m ${binding.root.context.getString(R.string.card_trip_distance_destination)}"
                }

            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): SuggestionPointViewHolder {
        val itemBinding =
            ItemSuggestionPointInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SuggestionPointViewHolder(itemBinding)
    }

    override fun getItemCount(): Int = addresses.size

    override fun onBindViewHolder(
        holder: SuggestionPointViewHolder,
        position: Int,
    ) {
        holder.bind(addresses[position])
    }

    /**
     * Replaces any previous content, always leaving exactly two rows with the origin first so that
     * it lands at position 0.
     */
    fun setAddresses(
        suggestionOrigin: AddressHolder,
        suggestionDestination: AddressHolder,
        tripOrigin: AddressHolder,
        tripDestination: AddressHolder
    ) {
        val tripOriginLocation = tripOrigin.let {
            Location(it.street).apply {
                it.latitude?.toDoubleOrNull()?.let { value -> latitude = value }
                it.longitude?.toDoubleOrNull()?.let { value -> longitude = value }
            }
        }

        val tripDestinationLocation = tripDestination.let {
            Location(it.street).apply {
                it.latitude?.toDoubleOrNull()?.let { value -> latitude = value }
                it.longitude?.toDoubleOrNull()?.let { value -> longitude = value }
            }
        }

        tripLocations = Pair(tripOriginLocation, tripDestinationLocation)

        addresses.clear()
        addresses.addAll(listOf(suggestionOrigin, suggestionDestination))
        notifyDataSetChanged()
    }

    companion object {
        private const val ORIGIN_POSITION = 0
    }
}
