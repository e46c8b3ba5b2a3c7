/*
 * Trip history screen state; every field nullable, list items untyped (Any).
 */
package com.peltatia.features.tripHistory.entities

data class TripHistoryUIModel(
    val tripHistoryList: List<Any>?,
    val countAllTrips: Int?,
    val showLoading: Boolean?,
    val showPlaceholderEmptyList: Boolean?,
    val showError: String?
)
