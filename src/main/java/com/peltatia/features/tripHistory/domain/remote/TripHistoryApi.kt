/*
 * Declares Retrofit suspend GET endpoints for a user's past trips, split into driver and passenger
 * variants: full history, one numbered page of history, a single past trip by id, and per-month
 * trip counts. Each call returns the raw Retrofit Response, so callers must check its status and
 * body themselves.
 */
package com.peltatia.features.tripHistory.domain.remote

import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.core.domain.commutes.TripPassenger
import com.peltatia.features.tripHistory.entities.CounterData
import com.peltatia.features.tripHistory.entities.TripHistoryDataResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TripHistoryApi {

    @GET("/users/{userId}/driverTrips")
    suspend fun getDriverTripHistory(@Path("userId") userId: Int): Response<TripHistoryDataResponse>

    @GET("/users/{userId}/passengerTrips")
    suspend fun getPassengerTripHistory(@Path("userId") userId: Int): Response<TripHistoryDataResponse>

    @GET("/users/{userId}/driverTrips/{driverTripId}")
    suspend fun getPastDriverTrip(@Path("userId") userId: Int, @Path("driverTripId") driverTripId: Int): Response<TripDriver>

    @GET("/users/{userId}/passengerTrips/{passengerTripID}")
    suspend fun getPastPassengerTrip(@Path("userId") userId: Int, @Path("passengerTripID") passengerTripId: Int): Response<TripPassenger>

    /**
     * Uses the same path as the full driver history, with pageNum sent as the page query
     * parameter.
     */
    @GET("/users/{userId}/driverTrips")
    suspend fun getDriverTripHistoryPage(@Path("userId") userId: Int, @Query("page")pageNum: Int): Response<TripHistoryDataResponse>

    @GET("/users/{userId}/passengerTrips")
    suspend fun getPassengerTripHistoryPage(@Path("userId") userId: Int, @Query("page")pageNum: Int): Response<TripHistoryDataResponse>

    /**
     * The count response maps year, then month, to a number of trips.
     */
    @GET("/users/{userId}/driverTrips/count")
    suspend fun getCounterTripsDriver(@Path("userId") userId: Int): Response<CounterData>

    @GET("/users/{userId}/passengerTrips/count")
    suspend fun getCounterTripsPassenger(@Path("userId") userId: Int): Response<CounterData>
}
