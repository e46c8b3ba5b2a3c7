/*
 * Holds three optional references, all null by default; userTripHistoryInfo and user share one
 * type.
 */
package com.peltatia.features.tripHistory.entities

data class Links(
    val route:RouteInfo? = null,
    val userTripHistoryInfo:UserTripHistoryInfo? = null,
    val user:UserTripHistoryInfo? = null
)
