/*
 * Immutable bundle of user, trip and verification identifiers plus request data, compared by value
 * as a data class.
 */
package com.peltatia.features.trip_details.ui.viewmodels

data class TripGeolocationDataHolder(
    val userId: Int,
    val tripId: Int,
    val tripType: UserType,
    val verificationId: Int?,
    val requestData: Any,
    val isDriverOnlyVerification: Boolean,
    val endTrip: Boolean,
)
