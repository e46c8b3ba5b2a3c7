/*
 * Holds a main route with its endpoints, an optional keyed secondary route, and a driver flag.
 */
package com.peltatia.features.trip_details.entities

import com.peltatia.core.network.data.Route

data class RouteHolder(
    val mainRoute: Route,
    val mainPoints: TripPoints,
    val secondaryRoute: Route?,
    val secondaryPoints: Pair<String, TripPoints>?,
    val isDriver: Boolean
)
