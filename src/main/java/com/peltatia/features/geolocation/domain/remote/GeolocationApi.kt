/*
 * Declares the Retrofit endpoints that upload a batch of location fixes to a trip's live tracking.
 * There is one PUT for the passenger side of a trip and one for the driver side, and each call
 * suspends.
 */
package com.peltatia.features.geolocation.domain.remote

import com.peltatia.features.geolocation.entities.GeolocationTrackingRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface GeolocationApi {

    /**
     * The whole list goes out as the JSON body, and the raw Response comes back, so callers must
     * check the HTTP status themselves.
     */
    @PUT("/users/{user_id}/passengerTrips/{passenger_trip_id}/track")
    suspend fun updatePassengerTripLiveTracking(
        @Path("user_id") userId: Int,
        @Path("passenger_trip_id") passengerTripId: Int,
        @Body geolocationTrackingRequest: List<GeolocationTrackingRequest>,
    ): Response<Any>

    @PUT("/users/{user_id}/driverTrips/{driver_trip_id}/track")
    suspend fun updateDriverTripLiveTracking(
        @Path("user_id") userId: Int,
        @Path("driver_trip_id") driverTripId: Int,
        @Body geolocationTrackingRequest: List<GeolocationTrackingRequest>,
    ): Response<Any>

}
