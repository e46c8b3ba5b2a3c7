/*
 * Wraps TripHistoryApi with one method per endpoint, each forwarding its arguments unchanged and
 * returning the Retrofit Response as is, with no caching, mapping or error handling. The driver
 * and passenger methods mirror each other, and tripId is passed as the path id of the matching
 * past-trip endpoint.
 */
package com.peltatia.features.tripHistory.domain.remote

import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.core.domain.commutes.TripPassenger
import com.peltatia.features.tripHistory.entities.CounterData
import com.peltatia.features.tripHistory.entities.TripHistoryDataResponse
import retrofit2.Response

class TripHistoryRepository(private val tripHistoryApi: TripHistoryApi) {

    suspend fun getDriverTripHistory(userId: Int): Response<TripHistoryDataResponse> {
        return tripHistoryApi.getDriverTripHistory(userId)
    }

    suspend fun getPassengerTripHistory(userId: Int): Response<TripHistoryDataResponse> {
        return tripHistoryApi.getPassengerTripHistory(userId)
    }

    suspend fun getPastDriverTrip(userId: Int, tripId: Int): Response<TripDriver> {
        return tripHistoryApi.getPastDriverTrip(userId, tripId)
    }

    suspend fun getPastPassengerTrip(userId: Int, tripId: Int): Response<TripPassenger> {
        return tripHistoryApi.getPastPassengerTrip(userId, tripId)
    }

    /**
     * Sends pageNum as the page query parameter on the driver trips path, the same path that
     * getDriverTripHistory uses without it.
     */
    suspend fun getDriverTripHistoryPage(
        userId: Int,
        pageNum: Int,
        filterDate: String?
    ): Response<TripHistoryDataResponse> {
        return tripHistoryApi.getDriverTripHistoryPage(userId, pageNum)
    }

    suspend fun getPassengerTripHistoryPage(
        userId: Int,
        page: Int,
        filterDate: String?
    ): Response<TripHistoryDataResponse> {
        return tripHistoryApi.getPassengerTripHistoryPage(userId, page)
    }

    /**
     * Returns counts nested by year, then month, which TripHistoryListMapper reads to fill its
     * month holders.
     */
    suspend fun getCounterTripsDriver(userId: Int): Response<CounterData> {
        return tripHistoryApi.getCounterTripsDriver(userId)
    }

    suspend fun getCounterTripsPassenger(userId: Int): Response<CounterData> {
        return tripHistoryApi.getCounterTripsPassenger(userId)
    }
}
