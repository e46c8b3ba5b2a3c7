/*
 * Pairs a day number with its weekday, both as strings.
 */
package com.peltatia.features.tripHistory.entities

data class TripHistoryDayHolder(
    val dayNumber: String,
    val dayOfWeek: String
)
