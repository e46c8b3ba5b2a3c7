/*
 * Bundles a passenger trip's details into one BaseAction, with a Calendar pair in place of routes,
 * amount and seats.
 */
package com.peltatia.features.routine.trip

import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.fluxy.BaseAction
import java.util.Calendar

/**
 * driverRole defaults to false here, unlike the driver variant.
 */
data class RequestSetPassengerTripDetailsComplete(
	val id: Int,
	val isActive: Boolean,
	val origin: AddressHolder,
	val destination: AddressHolder,
	val driverRole: Boolean = false,
	val range: Pair<Calendar, Calendar>,
	val navigation: Navigation = Navigation.SHOW_RESUME
) : BaseAction
