/*
 * Forwards routine creation and editing requests to two Retrofit APIs: route lookup goes to
 * RoutesApi, and publishing or updating driver and passenger trips goes to CommutesApi. Each
 * method is a suspend call that returns the raw Response without checking success, so callers must
 * run it in a coroutine and handle HTTP errors.
 */
package com.peltatia.core.features.routine.create.domain.remote

import com.peltatia.core.common.network.data.CommutePassenger
import com.peltatia.core.init.HoopConstants
import com.peltatia.core.network.apis.CommutesApi
import com.peltatia.core.network.apis.RoutesApi
import com.peltatia.core.network.data.CommuteDriver
import com.peltatia.core.network.data.Route
import retrofit2.Response

class CreateRoutineRepository(
    private val routesApi: RoutesApi,
    private val commutesApi: CommutesApi
) {

    /**
     * Passes the waypoint list unchanged; the Response holds the candidate routes.
     */
    suspend fun getRoute(waypoints: List<String>): Response<List<Route>> = routesApi.getRoutes(waypoints)

    /**
     * Arguments are positional, so the call below must follow addDriverTrip's order, where
     * timeZone comes after isActive. The currency defaults are read from moneyConfig at each call
     * and fall back to empty strings when null.
     */
    suspend fun publishDriverRoutine(
        originId: Int,
        destinationId: Int,
        route: String,
        leavesAt: String,
        availableSeats: Int,
        price: Int,
        timeZone: String,
        isRecurrent: Int,
        isActive: Int = 1,
        currency: String = HoopConstants.moneyConfig.currency ?: "",
        currencySymbol: String = HoopConstants.moneyConfig.currencySymbol ?: ""
    ): Response<CommuteDriver> =
        commutesApi.addDriverTrip(
            originId,
            destinationId,
            route,
            leavesAt,
            availableSeats,
            price,
            isRecurrent,
            isActive,
            timeZone,
            currency,
            currencySymbol
        )

    /**
     * isActive defaults to 1, and timeZone goes last to match addPassengerTrip's positional order.
     */
    suspend fun publishPassengerRoutine(
        originId: Int,
        destinationId: Int,
        leavesAtStart: String,
        leavesAtEnd: String,
        timeZone: String,
        isRecurrent: Int,
        isActive: Int = 1
    ): Response<CommutePassenger> = commutesApi.addPassengerTrip(
        originId,
        destinationId,
        leavesAtStart,
        leavesAtEnd,
        isRecurrent,
        isActive,
        timeZone
    )

    /**
     * The API call takes route right after tripId, before originId, and sends no isActive or
     * currency.
     */
    suspend fun updateDriverTrip(
        tripId: Int,
        originId: Int,
        destinationId: Int,
        route: String,
        leavesAt: String,
        availableSeats: Int,
        price: Int,
        timeZone: String,
        isRecurrent: Int
    ): Response<CommuteDriver> = commutesApi.updateDriverTrip(
        tripId,
        route,
        originId,
        destinationId,
        leavesAt,
        availableSeats,
        price,
        isRecurrent,
        timeZone
    )

    suspend fun updatePassengerTrip(
        tripId: Int,
        originId: Int,
        destinationId: Int,
        leavesAtStart: String,
        leavesAtEnd: String,
        timeZone: String,
        isRecurrent: Int
    ): Response<CommutePassenger> = commutesApi.updatePassengerTrip(
        tripId,
        originId,
        destinationId,
        leavesAtStart,
        leavesAtEnd,
        isRecurrent,
        timeZone
    )
}
