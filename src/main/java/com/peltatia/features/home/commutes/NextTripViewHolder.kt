/*
 * Recycler view holder over the trip-resume layout that lets callers recolour parts of it with the
 * theme colours. applyPrimaryColor paints the passenger marker background. applySecondaryColor
 * paints the driver marker, the trip status text and icon, and the unique-trip icon and title. The
 * two methods touch different views, so they can be called in either order.
 */
package com.peltatia.features.home.commutes

import com.peltatia.core.common.utils.applyTintImageColor
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.applyThemeTextColor
import com.peltatia.core.common.utils.getPrimaryColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.ItemTripResumeBinding
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.features.commons.trip.ITripViewHolder
import com.peltatia.features.commons.trip.TripOptions

class NextTripViewHolder(val binding: ItemTripResumeBinding) : ITripViewHolder(binding.root) {

    private var isDriverMode = false
    var isEnabled = false

    override fun bind(item: Trip, listener: TripOptions) {}
    fun applyPrimaryColor() {
        binding.vPassengerColoured.applyThemeBgColor(getPrimaryColor())
    }

    fun applySecondaryColor() {
        // Read once and reused so all five views get the same colour.
        val secondaryColor = getSecondaryColor()
        binding.matchInfo.layoutTripStatus.statusText.applyThemeTextColor(secondaryColor)
        binding.matchInfo.layoutTripStatus.statusIconText.applyThemeBgColor(secondaryColor)
        binding.vDriverColoured.applyThemeBgColor(secondaryColor)
        applyTintImageColor(binding.icUniqueTrip, secondaryColor)
        binding.uniqueTripTitle.applyThemeTextColor(secondaryColor)
    }

    companion object {

        private const val ZERO = 0
        private const val PRICE_DIVISOR = 100

    }
}
