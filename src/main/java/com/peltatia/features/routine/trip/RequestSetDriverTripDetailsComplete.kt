/*
 * Bundles a driver trip's full details into one BaseAction, including route choices, amount and
 * seat count.
 */
package com.peltatia.features.routine.trip

import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.network.data.Route
import com.peltatia.fluxy.BaseAction
import java.util.Calendar

/**
 * driverRole defaults to true and navigation to SHOW_RESUME, so callers may omit both;
 * selectedRoute may be null.
 */
data class RequestSetDriverTripDetailsComplete(
	val id: Int,
	val isActive: Boolean,
	val origin: AddressHolder,
	val destination: AddressHolder,
	val time: Calendar,
	val stops: java.util.ArrayList<AddressHolder>,
	val selectedRoute: Route?,
	val driverRole: Boolean = true,
	val routes: List<Route>,
	val navigation: Navigation = Navigation.SHOW_RESUME,
	val amount: Float,
	val seats: Int
) : BaseAction
