/*
 * Passes live-tracking uploads straight through to GeolocationApi with the same arguments, adding
 * no retries, caching or mapping. Callers therefore get the same Retrofit Response the API returns
 * and must read its status themselves.
 */
package com.peltatia.features.geolocation.domain.remote

import com.peltatia.features.geolocation.entities.GeolocationTrackingRequest

class GeolocationRepository(private val geolocationApi: GeolocationApi) {

    suspend fun updatePassengerTripLiveTracking(
        userId: Int,
        passengerTripId: Int,
        geolocationTrackingRequest: List<GeolocationTrackingRequest>
    ) = geolocationApi.updatePassengerTripLiveTracking(userId, passengerTripId, geolocationTrackingRequest)

    suspend fun updateDriverTripLiveTracking(
        userId: Int,
        driverTripId: Int,
        geolocationTrackingRequest: List<GeolocationTrackingRequest>
    ) = geolocationApi.updateDriverTripLiveTracking(userId, driverTripId, geolocationTrackingRequest)

}
