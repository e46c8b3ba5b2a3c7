/*
 * Pairs an integer id with an optional URI string as immutable value data.
 */
package com.peltatia.features.tripHistory.entities

data class UserTripHistoryInfo(
    val id: Int,
    val uri: String?,
)
