/*
 * Holds one immutable snapshot of a trip being created or edited: the publish request's result,
 * route choices, endpoints, stops, schedule, price, seats, days and navigation step.
 */
package com.peltatia.features.routine.trip

import com.peltatia.core.common.extensions.todayAt12
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.network.data.Route
import com.peltatia.fluxy.Result
import java.util.ArrayList
import java.util.Calendar

/**
 * copy() is shallow, so the mutable stops list is shared between snapshots; each defaulted time
 * field calls todayAt12() separately.
 */
data class TripCreationState(
    // Api states
    val published: Result<Map<Int, Boolean>> = Result.Empty(),


    // Adding routine fields
    val id: Int? = null,
    val isEnabled: Boolean = true,
    val routes: List<Route> = emptyList(),
    val selectedRoute: Route? = null,
    val origin: AddressHolder? = null,
    val destination: AddressHolder? = null,
    val stops: ArrayList<AddressHolder> = arrayListOf(),
    val driverRole: Boolean = false,

    val time: Calendar? = todayAt12(),
    val range: Pair<Calendar, Calendar> = Pair(todayAt12(), todayAt12()),

    val amount: Float = 0f,
    val seats: Int = 0,
    val daysToApply: List<Int> = emptyList(),

    // Navigation
    val navigation: Navigation = Navigation.NOT_INITIALIZE
)
