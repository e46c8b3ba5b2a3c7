/*
 * Wraps trip history entries in a single reassignable data property.
 */
package com.peltatia.features.tripHistory.entities

data class TripHistoryDataResponse(
    var data: List<TripHistoryData>
)
