/*
 * Click action that opens the routine editor for an existing commute. It derives the trip type
 * from the commute's class.
 */
package com.peltatia.core.features.home_refactored.ui.fragments

import androidx.navigation.fragment.findNavController
import com.peltatia.features.home_refactored.entities.Commute
import com.peltatia.features.home_refactored.entities.DriverCommute
import com.peltatia.features.routine.create.TripType

/**
 * Opens the routine editor for [commute]; the editor loads the commute by its id.
 */
internal class EditCommuteConfirm(private val fragment: HomeFragment, private val commute: Commute) : () -> Unit {
    override fun invoke() {
        // Any commute that is not a DriverCommute opens as PASSENGER.
        fragment.findNavController().navigate(
            HomeFragmentDirections.actionHomeFragmentToCreateRoutineFragment(
                tripType = if (commute is DriverCommute) TripType.DRIVER else TripType.PASSENGER,
                tripId = commute.id
            )
        )
    }
}
