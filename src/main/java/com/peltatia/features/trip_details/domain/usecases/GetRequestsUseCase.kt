/*
 * Builds the request lists shown on a trip's detail screen, one overload for a passenger's trip
 * and one for a driver's trip. Each call first returns an empty success when the trip's counters
 * show nothing to load, then fetches the raw requests and walks them one by one on the IO
 * dispatcher. For each request it loads the linked commute, then fetches the other person's
 * addresses and profile (plus route details for passengers) in parallel, and adds a holder to the
 * result. The first failing sub-response is kept in a local that the walk writes and the method
 * reads after the walk finishes, and it is returned as an error with the same code and body.
 */
package com.peltatia.features.trip_details.domain.usecases

import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.network.apis.UsersApi
import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.core.domain.commutes.TripPassenger
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.network.apis.AddressApi
import com.peltatia.core.network.apis.CommutesApi
import com.peltatia.core.network.apis.RequestApi
import com.peltatia.core.network.data.AddressResponse
import com.peltatia.core.network.data.Route
import com.peltatia.core.network.data.UserDataResponse
import com.peltatia.features.trip_details.entities.DriverRequestHolder
import com.peltatia.features.trip_details.entities.PassengerRequestHolder
import com.peltatia.features.trip_details.entities.TripPoints
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

/**
 * Keeps no state between calls: each invoke creates its own result list and error slot, so
 * concurrent calls do not share data.
 */
class GetRequestsUseCase(
    private val requestApi: RequestApi,
    private val commutesApi: CommutesApi,
    private val usersApi: UsersApi,
    private val addressApi: AddressApi,
    private val getRouteDetailsUseCase: GetRouteDetailsUseCase
) {

    /**
     * myId decides which side of each request is the "other person" whose data is fetched and
     * shown.
     */
    suspend operator fun invoke(trip: TripPassenger, myId: Int): Response<List<PassengerRequestHolder>> {
        // Null counters count as zero, so a trip with no pending or sent petitions and no next
        // driver trip returns an empty success without any network call.
        if ((trip.numOfPendingPetitions ?: 0) < 1 &&
            (trip.numOfSentPetitions ?: 0) < 1 &&
            trip.nextTripDriver == null
        ) {
            return Response.success(emptyList())
        }

        val requestsResult = mutableListOf<PassengerRequestHolder>()
        // Typed Response<out Any> so it can hold the commute, address, route or user responses
        // alike; only the code and error body are read from it later.
        var errorResponse: Response<out Any>? = null
        val response = requestApi.getPassengerRequests(trip.id)

        // The failure keeps its HTTP code, and an empty body is substituted when errorBody() is
        // null because Response.error needs a non-null body.
        if (!response.isSuccessful) {
            return Response.error(
                response.code(),
                response.errorBody() ?: emptyString().toResponseBody()
            )
        }

        coroutineScope {
        // The requests are handled one after another; only the lookups for a single request
        // overlap, since the async calls are started inside this launch.
        val cor = launch(Dispatchers.IO) {
            response.body()?.forEach { requestResponse ->
                val isRequest = myId == requestResponse.requested.id
                val otherPerson = if (isRequest) {
                    requestResponse.requester
                } else {
                    requestResponse.requested
                }
                // A request without a driverCommute link is skipped silently rather than treated
                // as an error.
                val driverCommuteId = requestResponse.links[DRIVER_COMMUTE_KEY]?.id ?: return@forEach
                val driverTripResponse = commutesApi.getDriverTripDetail(driverCommuteId)

                if (!driverTripResponse.isSuccessful) {
                    errorResponse = driverTripResponse
                    // Leaving the launch stops the whole walk, not just this request; holders
                    // added so far are dropped because the error is returned instead.
                    return@launch
                }

                val driverTripData = driverTripResponse.body()
                val originId = driverTripData?.links?.get(ORIGIN_KEY)?.id
                val destinationId = driverTripData?.links?.get(DESTINATION_KEY)?.id
                val routeId = driverTripData?.links?.get(ROUTE_KEY)?.id

                // If any of the three link ids is missing, this request is skipped with no error
                // and no holder.
                if (originId != null && destinationId != null && routeId != null) {
                    val originDeferred =
                        async { addressApi.getAddress(otherPerson.id, originId) }
                    val destinationDeferred =
                        async { addressApi.getAddress(otherPerson.id, destinationId) }
                    val routeDeferred = async { getRouteDetailsUseCase(routeId.toString()) }
                    val userDeferred = async { usersApi.getUser(otherPerson.id) }

                    // The list order fixes the positions read below: 0 origin, 1 destination, 2
                    // route, 3 user. awaitAll returns results in this same order.
                    val responses = listOf(
                        originDeferred,
                        destinationDeferred,
                        routeDeferred,
                        userDeferred
                    ).awaitAll()

                    // Only the first failure in list order is kept, even when several lookups
                    // fail.
                    responses.firstOrNull { !it.isSuccessful }?.let {
                        errorResponse = it
                        return@launch
                    }

                    // The casts depend on the list order above, and they throw if a successful
                    // response has a null body, because the target types are non-null.
                    val originResponse =
                        responses[ORIGIN_POSITION].body() as AddressResponse
                    val destinationResponse =
                        responses[DESTINATION_POSITION].body() as AddressResponse
                    val routeData = responses[ROUTE_POSITION].body() as Route
                    val userPassenger =
                        responses[USER_DRIVER_POSITION].body() as UserDataResponse

                    requestsResult.add(
                        PassengerRequestHolder(
                            id = requestResponse.id,
                            matchId = userPassenger.id,
                            name = userPassenger.name ?: emptyString(),
                            photoUrl = userPassenger.avatarUrl ?: emptyString(),
                            companyUrl = userPassenger.domainImageUrl ?: emptyString(),
                            isFavorite = userPassenger.isFavorited,
                            isAccepted = requestResponse.isAccepted,
                            isCanceled = requestResponse.isCanceled,
                            isRejected = requestResponse.isRejected,
                            isReceivedRequest = isRequest,
                            diffTime = requestResponse.extraTime,
                            price = requestResponse.price,
                            discount = requestResponse.discount,
                            request = requestResponse,
                            points = TripPoints(
                                AddressHolder(originResponse),
                                AddressHolder(destinationResponse)
                            ),
                            myTrip = trip,
                            routeData,
                            commute = driverTripResponse.body()!!,
                            requestResponse.isRecurrent,
                            ratings = userPassenger.ratings,
                            requestRoute = requestResponse.route
                        )
                    )
                }
            }
        }
        // Waits for the walk so that errorResponse and requestsResult are final before they are
        // read.
        cor.join()
        }

        // Any recorded failure takes precedence over the holders already collected.
        errorResponse?.let {
            return Response.error(
                it.code(),
                it.errorBody() ?: emptyString().toResponseBody()
            )
        }

        return Response.success(requestsResult)
    }

    /**
     * The driver version does the same walk, but it follows the passenger commute and takes the
     * route from the request itself instead of fetching it.
     */
    suspend operator fun invoke(trip: TripDriver, myId: Int): Response<List<DriverRequestHolder>> {
        // A trip with no pending or sent petitions still loads requests when it has next-trip
        // passengers, and returns an empty success only when that list is null or empty.
        if ((trip.numOfPendingPetitions ?: 0) < 1 &&
            (trip.numOfSentPetitions ?: 0) < 1
        ) {
            if (trip.nextTripsPassengers.isNullOrEmpty()) {
                return Response.success(emptyList())
            }
        }

        val requestsResult = mutableListOf<DriverRequestHolder>()
        var errorResponse: Response<out Any>? = null
        val response = requestApi.getDriverRequests(trip.id)

        if (!response.isSuccessful) {
            return Response.error(
                response.code(),
                response.errorBody() ?: emptyString().toResponseBody()
            )
        }

        coroutineScope {
        val cor = launch(Dispatchers.IO) {
            response.body()?.forEach { requestResponse ->
                val isRequest = myId == requestResponse.requested.id
                val otherPerson = if (isRequest) {
                    requestResponse.requester
                } else {
                    requestResponse.requested
                }
                // Requests without a passengerCommute link are skipped, as in the passenger
                // version.
                val passengerCommuteId =
                    requestResponse.links[PASSENGER_COMMUTE_KEY]?.id ?: return@forEach
                val otherTripPassengerResponse =
                    commutesApi.getPassengerTripDetail(passengerCommuteId)

                if (!otherTripPassengerResponse.isSuccessful) {
                    errorResponse = otherTripPassengerResponse
                    return@launch
                }

                val otherTripPassengerData = otherTripPassengerResponse.body()
                val originId = otherTripPassengerData?.links?.get(ORIGIN_KEY)?.id
                val destinationId = otherTripPassengerData?.links?.get(DESTINATION_KEY)?.id

                // Only origin and destination are needed here, so no route id is looked up from
                // the commute.
                if (originId != null && destinationId != null) {
                    val originDeferred =
                        async { addressApi.getAddress(otherPerson.id, originId) }
                    val destinationDeferred =
                        async { addressApi.getAddress(otherPerson.id, destinationId) }
                    val userDeferred = async { usersApi.getUser(otherPerson.id) }

                    // There are three entries, so the user result is at index 2, which is why
                    // USER_PASSENGER_POSITION shares its value with ROUTE_POSITION.
                    val responses = listOf(
                        originDeferred,
                        destinationDeferred,
                        userDeferred
                    ).awaitAll()

                    responses.firstOrNull { !it.isSuccessful }?.let {
                        errorResponse = it
                        return@launch
                    }

                    val originResponse =
                        responses[ORIGIN_POSITION].body() as AddressResponse
                    val destinationResponse =
                        responses[DESTINATION_POSITION].body() as AddressResponse
                    val userPassenger =
                        responses[USER_PASSENGER_POSITION].body() as UserDataResponse

                    // The suggested route comes straight from the request, and the commute body is
                    // read again from the response already checked as successful.
                    requestsResult.add(
                        DriverRequestHolder(
                            id = requestResponse.id,
                            matchId = userPassenger.id,
                            name = userPassenger.name ?: emptyString(),
                            photoUrl = userPassenger.avatarUrl ?: emptyString(),
                            companyUrl = userPassenger.domainImageUrl ?: emptyString(),
                            isFavorite = userPassenger.isFavorited,
                            isAccepted = requestResponse.isAccepted,
                            isCanceled = requestResponse.isCanceled,
                            isRejected = requestResponse.isRejected,
                            isReceivedRequest = isRequest,
                            diffTime = requestResponse.extraTime,
                            price = requestResponse.price,
                            discount = requestResponse.discount,
                            request = requestResponse,
                            points = TripPoints(
                                AddressHolder(originResponse),
                                AddressHolder(destinationResponse)
                            ),
                            myTrip = trip,
                            suggestionRoute = requestResponse.route,
                            commute = otherTripPassengerResponse.body()!!,
                            requestResponse.isRecurrent,
                            ratings = userPassenger.ratings
                        )
                    )
                }
            }
        }
        cor.join()
        }

        // This is the same error mapping as the passenger version, applied after the walk has
        // joined.
        errorResponse?.let {
            return Response.error(
                it.code(),
                it.errorBody() ?: emptyString().toResponseBody()
            )
        }

        return Response.success(requestsResult)
    }

    /**
     * The keys look up entries in the links maps of requests and commutes. The positions index the
     * awaitAll result lists and must match the order in which each list is built: the passenger
     * list has four entries and the driver list has three.
     */
    companion object {
        private const val ORIGIN_KEY = "origin"
        private const val DESTINATION_KEY = "destination"
        private const val ROUTE_KEY = "route"
        private const val DRIVER_COMMUTE_KEY = "driverCommute"
        private const val PASSENGER_COMMUTE_KEY = "passengerCommute"
        private const val ORIGIN_POSITION = 0
        private const val DESTINATION_POSITION = 1
        private const val ROUTE_POSITION = 2
        private const val USER_PASSENGER_POSITION = 2
        private const val USER_DRIVER_POSITION = 3
    }

}
