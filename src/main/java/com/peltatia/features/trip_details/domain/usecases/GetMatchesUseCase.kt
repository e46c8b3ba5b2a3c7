/*
 * Builds match lists for a trip by fetching raw matches from MatchesApi and then, for each match,
 * fetching the other user's origin and destination addresses and profile, plus route details when
 * a passenger looks up drivers. Each invoke returns an empty success when the trip reports no
 * matches. If the matches call fails, it relays that call's code and error body. Per-match lookups
 * run concurrently inside one async block on Dispatchers.IO, which fills a shared result list and
 * error slot that are read only after the block is awaited. The first failed lookup stops the loop
 * and replaces the whole result with its error.
 */
package com.peltatia.features.trip_details.domain.usecases

import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.network.apis.UsersApi
import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.core.domain.commutes.TripPassenger
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.network.apis.AddressApi
import com.peltatia.core.network.apis.MatchesApi
import com.peltatia.core.network.data.AddressResponse
import com.peltatia.core.network.data.Route
import com.peltatia.core.network.data.UserDataResponse
import com.peltatia.features.trip_details.entities.DriverMatchHolder
import com.peltatia.features.trip_details.entities.PassengerMatchHolder
import com.peltatia.features.trip_details.entities.TripPoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

class GetMatchesUseCase(
    private val matchesApi: MatchesApi,
    val addressApi: AddressApi,
    val usersApi: UsersApi,
    val getRouteDetailsUseCase: GetRouteDetailsUseCase
) {

    /**
     * The keys pick ids out of commute.links. The positions index the awaited list, so they must
     * follow the order in which each invoke lists its async calls.
     */
    companion object {
        private const val ORIGIN_KEY = "origin"
        private const val DESTINATION_KEY = "destination"
        private const val ROUTE_KEY = "route"
        private const val USER_KEY = "user"

        private const val ORIGIN_POSITION = 0
        private const val DESTINATION_POSITION = 1
        private const val ROUTE_POSITION = 2
        /**
         * Used only in the passenger path, which makes four calls with the route at index 2, so
         * the user sits at index 3.
         */
        private const val USER_DRIVER_POSITION = 3
        /**
         * Used only in the driver path, which makes no route call, so the user takes index 2, the
         * same index as ROUTE_POSITION.
         */
        private const val USER_PASSENGER_POSITION = 2
    }

    /**
     * For a passenger trip, returns driver matches. Each holder combines the match's price, extra
     * time and driver route with the driver's addresses, profile and a route fetched through
     * GetRouteDetailsUseCase.
     */
    suspend operator fun invoke(trip: TripPassenger): Response<List<DriverMatchHolder>> {
        // Skips the network entirely when numOfMatches is zero or negative.
        if (trip.numOfMatches < 1) return Response.success(listOf())
        val result = mutableListOf<DriverMatchHolder>()
        // Written from inside the async block and read after job.await(); a non-null value turns
        // the whole call into an error.
        var errorResponse: Response<*>? = null
        val response = matchesApi.getPassengerMatches(
            commuteId = trip.id
        )
        return if (response.isSuccessful) {
            // The label lets return@launch leave the whole block. A null body or the first failed
            // lookup both exit here, leaving whatever is in result at that point.
            val job = CoroutineScope(Dispatchers.IO).async launch@{
                val body = response.body() ?: return@launch
                body.forEach {
                    val userId = it.commute.links?.get(USER_KEY)?.id
                    val originId = it.commute.links?.get(ORIGIN_KEY)?.id
                    val destinationId = it.commute.links?.get(DESTINATION_KEY)?.id
                    val routeId = it.commute.links?.get(ROUTE_KEY)?.id
                    // A match missing any of the four link ids is skipped silently rather than
                    // treated as an error.
                    if (userId != null && originId != null && destinationId != null && routeId != null) {
                        // The four lookups run in parallel. awaitAll waits for all of them and
                        // rethrows the first exception any of them throws.
                        val list = listOf(
                            async { addressApi.getAddress(userId, originId) },
                            async { addressApi.getAddress(userId, destinationId) },
                            async {
                                getRouteDetailsUseCase(
                                    routeId = routeId.toString()
                                )
                            },
                            async { usersApi.getUser(userId) }
                        ).awaitAll()
                        // Checks in list order: origin, then destination, route and user. When two
                        // fail, the earlier one is reported.
                        val errorResult = list.firstOrNull { result -> !result.isSuccessful }
                        if (errorResult != null) {
                            errorResponse = errorResult
                            // Ends processing of all remaining matches. The holders added so far
                            // are dropped by the error branch below.
                            return@launch
                        } else {
                            // The casts depend on the list order above. A successful response with
                            // a null body makes these casts throw.
                            val origin = list[ORIGIN_POSITION].body() as AddressResponse
                            val destination = list[DESTINATION_POSITION].body() as AddressResponse
                            val routeFromInternet = list[ROUTE_POSITION].body() as Route
                            val user = list[USER_DRIVER_POSITION].body() as UserDataResponse
                            // Null avatar, company image and name become empty strings.
                            // suggestionRoute is the fetched route, while driverRoute is the route
                            // carried by the match itself.
                            result.add(
                                DriverMatchHolder(
                                    id = user.id,
                                    photoUrl = user.avatarUrl ?: emptyString(),
                                    companyUrl = user.domainImageUrl ?: emptyString(),
                                    name = user.name ?: emptyString(),
                                    isFavorite = user.isFavorited,
                                    diffTime = it.extraTime,
                                    price = it.price,
                                    discount = it.discount,
                                    points = TripPoints(AddressHolder(origin), AddressHolder(destination)),
                                    suggestionRoute = routeFromInternet,
                                    myTrip = trip,
                                    commute = it.commute,
                                    ratings = user.ratings,
                                    driverRoute = it.route
                                )
                            )
                        }
                    }
                }
            }
            // Waiting here guarantees result and errorResponse are final before they are read.
            job.await()
            // Copies the failed lookup's code and error body, using an empty body when it has
            // none.
            if (errorResponse != null) {
                Response.error(
                    errorResponse!!.code(),
                    errorResponse!!.errorBody() ?: emptyString().toResponseBody()
                )
            } else Response.success(result)
        } else Response.error(
            response.code(),
            response.errorBody() ?: emptyString().toResponseBody()
        )
    }

    /**
     * For a driver trip, returns passenger matches. It works like the passenger overload but makes
     * three lookups and takes suggestionRoute from the match's own route.
     */
    suspend operator fun invoke(trip: TripDriver): Response<List<PassengerMatchHolder>> {
        if (trip.numOfMatches < 1) return Response.success(listOf())
        val result = mutableListOf<PassengerMatchHolder>()
        var errorResponse: Response<*>? = null
        val response = matchesApi.getDriverMatches(
            commuteId = trip.id
        )
        return if (response.isSuccessful) {
            val job = CoroutineScope(Dispatchers.IO).async launch@{
                val body = response.body() ?: return@launch
                body.forEach {
                    val userId = it.commute.links?.get(USER_KEY)?.id
                    val originId = it.commute.links?.get(ORIGIN_KEY)?.id
                    val destinationId = it.commute.links?.get(DESTINATION_KEY)?.id
                    // Unlike the passenger path, a route link is not required here.
                    if (userId != null && originId != null && destinationId != null) {
                        val list = listOf(
                            async { addressApi.getAddress(userId, originId) },
                            async { addressApi.getAddress(userId, destinationId) },
                            async { usersApi.getUser(userId) }
                        ).awaitAll()
                        // Checks in list order: origin, destination, then user. When more than one
                        // fails, the earlier one is reported.
                        val errorResult = list.firstOrNull { result -> !result.isSuccessful }
                        if (errorResult != null) {
                            errorResponse = errorResult
                            return@launch
                        } else {
                            val origin = list[ORIGIN_POSITION].body() as AddressResponse
                            val destination = list[DESTINATION_POSITION].body() as AddressResponse
                            // The user is at index 2 because no route lookup precedes it in this
                            // list.
                            val user = list[USER_PASSENGER_POSITION].body() as UserDataResponse
                            result.add(
                                PassengerMatchHolder(
                                    id = user.id,
                                    photoUrl = user.avatarUrl ?: emptyString(),
                                    companyUrl = user.domainImageUrl ?: emptyString(),
                                    name = user.name ?: emptyString(),
                                    isFavorite = user.isFavorited,
                                    diffTime = it.extraTime,
                                    price = it.price,
                                    discount = it.discount,
                                    points = TripPoints(AddressHolder(origin), AddressHolder(destination)),
                                    suggestionRoute = it.route,
                                    ratings = user.ratings,
                                    myTrip = trip,
                                    commute = it.commute
                                )
                            )
                        }
                    }
                }
            }
            // Waiting here guarantees result and errorResponse are final before they are read.
            job.await()
            if (errorResponse != null) {
                Response.error(
                    errorResponse!!.code(),
                    errorResponse!!.errorBody() ?: emptyString().toResponseBody()
                )
            } else Response.success(result)
        } else Response.error(
            response.code(),
            response.errorBody() ?: emptyString().toResponseBody()
        )
    }
}
