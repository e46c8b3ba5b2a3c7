/*
 * Month and year strings plus an optional, nullable counter string.
 */
package com.peltatia.features.tripHistory.entities

data class TripHistoryMonthHolder(
    val month: String,
    val year: String,
    val counter: String?
)
