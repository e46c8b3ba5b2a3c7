/*
 * Loads the signed-in user's upcoming driver and passenger trips from the commutes API, pairs each
 * trip with its origin and destination favorite addresses, and dispatches the list as a
 * RequestNextTripsCompletedAction. Both trip lists are fetched in parallel on an IO coroutine. If
 * either fetch throws, the error is logged and that list is treated as empty, so the whole request
 * does not fail. The switch, enable, disable and delete operations each call one driver or
 * passenger endpoint, chosen by the trip's runtime type, and then call retrieveNextTrips to
 * refresh. Results reach callers only through the dispatcher, never as return values.
 */
package com.peltatia.core.common.domain.next_trips

import com.peltatia.core.common.domain.userdata.UserDataStore
import com.peltatia.core.common.extensions.calendarFromString
import com.peltatia.core.common.extensions.havePassedTheDayBetweenDateAndNow
import com.peltatia.core.common.network.data.CommutePassenger
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.core.domain.commutes.TripPassenger
import com.peltatia.core.domain.next_trips.RequestNextTripsCompletedAction
import com.peltatia.core.domain.session.SessionStore
import com.peltatia.core.network.apis.CommutesApi
import com.peltatia.core.network.data.CommuteDriver
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

import retrofit2.HttpException

import timber.log.Timber

/**
 * Reads the session and user-data stores' current state each time a method runs, so a request uses
 * whatever has loaded by that moment.
 */
class NextTripsControllerImpl(
    private val sessionStore: SessionStore,
    private val userDataStore: UserDataStore,
    val commutesApi: CommutesApi,
    val dispatcher: Dispatcher
) : NextTripsController {

    /**
     * Fire-and-forget: each call creates a fresh CoroutineScope on the IO dispatcher that is tied
     * to no lifecycle, so overlapping calls may dispatch their completions in either order.
     */
    override fun retrieveNextTrips() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val userData = sessionStore.state.userData

                // Without successful user data there is no user id to query, so a Failure is
                // dispatched and the coroutine ends before any network call.
                if (userData !is Result.Success) {
                    dispatcher.dispatch(
                        RequestNextTripsCompletedAction(Result.Failure(Exception("Not user")))
                    )
                    return@launch
                }

                // Started with async inside the launch, so the driver and passenger requests run
                // concurrently. The inner catch keeps one endpoint's error from failing the parent
                // coroutine and cancelling the other request.
                val rideAsDriverDeferred: Deferred<List<CommuteDriver>> = async {
                    try {
                        commutesApi.getDriverTrips(userData.value.id)
                    } catch (e: Exception) {
                        Timber.e(e)
                        emptyList()
                    }
                }

                val rideAsPassengerDeferred: Deferred<List<CommutePassenger>> = async {
                    try {
                        commutesApi.getPassengerTrips(userData.value.id)
                    } catch (e: Exception) {
                        Timber.e(e)
                        emptyList()
                    }
                }

                // Waits for both requests, so the awaits below return at once.
                joinAll(rideAsDriverDeferred, rideAsPassengerDeferred)

                val trips = mutableListOf<Trip>()

                // If favorite addresses have not loaded successfully, no trip can be resolved, so
                // trips stays empty and Success with an empty list is dispatched rather than a
                // failure.
                val favoriteAddresses = userDataStore.state.favoriteAddresses
                if (favoriteAddresses is Result.Success) {
                    // retrieve rides as driver
                    rideAsDriverDeferred.await().forEach { commuteDriver ->
                        val origin =
                            commuteDriver.links?.get("origin")?.id?.let {
                                // When links, the "origin" entry or its id is null, origin stays
                                // null and the commute is dropped by the check below.
                                favoriteAddresses.value.getAddressById(
                                    it
                                )
                            }
                        val destination =
                            commuteDriver.links?.get("destination")?.id?.let {
                                favoriteAddresses.value.getAddressById(
                                    it
                                )
                            }

                        // A commute is kept only if both addresses resolved and leavesAt and
                        // isRecurrent are present. It must also be either recurrent, or a one-off
                        // whose date has not passed according to
                        // havePassedTheDayBetweenDateAndNow. For example, a one-off commute dated
                        // on a passed day is dropped, while a recurrent one with the same date is
                        // kept. The !! follows the null check earlier in the same short-circuiting
                        // chain.
                        if (
                        // links are available
                            origin != null &&
                            destination != null &&
                            // times are available
                            commuteDriver.leavesAt != null &&
                            commuteDriver.isRecurrent != null &&
                            // filter passed rides
                            (
                                (
                                    (
                                        !havePassedTheDayBetweenDateAndNow(
                                            calendarFromString(
                                                commuteDriver.leavesAt!!,
                                                commuteDriver.timezone
                                            )
                                        ) &&
                                            commuteDriver.isRecurrent == false
                                        ) ||
                                        commuteDriver.isRecurrent == true
                                    )
                                )
                        ) {
                            // Wrapping the commute as TripDriver is what later routes switch,
                            // enable, disable and delete to the driver endpoints.
                            trips.add(
                                TripDriver(
                                    commute = commuteDriver, origin = origin, destination = destination
                                )
                            )
                        }
                    }

                    // retrieve rides as passenger
                    rideAsPassengerDeferred.await().forEach { commutePassenger ->
                        val origin =
                            commutePassenger.links?.get(
                                "origin"
                            )?.id?.let { favoriteAddresses.value.getAddressById(it) }
                        val destination =
                            commutePassenger.links?.get(
                                "destination"
                            )?.id?.let { favoriteAddresses.value.getAddressById(it) }

                        // Same filter as for drivers, but the date comes from leavesAtStart
                        // instead of leavesAt.
                        if (
                        // links are available
                            origin != null &&
                            destination != null &&
                            // times are available
                            commutePassenger.leavesAtStart != null &&
                            commutePassenger.isRecurrent != null &&
                            // filter passed rides
                            (
                                (
                                    (
                                        !havePassedTheDayBetweenDateAndNow(
                                            calendarFromString(
                                                commutePassenger.leavesAtStart!!,
                                                commutePassenger.timezone
                                            )
                                        ) &&
                                            commutePassenger.isRecurrent == false
                                        ) ||
                                        commutePassenger.isRecurrent == true
                                    )
                                )
                        ) {
                            trips.add(
                                TripPassenger(
                                    commute = commutePassenger,
                                    origin = origin,
                                    destination = destination
                                )
                            )
                        }
                    }
                }

                // Driver trips come first, then passenger trips, each in the order the API
                // returned them; no sorting is applied.
                dispatcher.dispatch(
                    RequestNextTripsCompletedAction(
                        Result.Success(trips)
                    )
                )
            } catch (e: HttpException) {
                // HTTP errors are dispatched without logging, unlike the general case below.
                dispatcher.dispatch(
                    RequestNextTripsCompletedAction(
                        Result.Failure(e)
                    )
                )
            } catch (e: Exception) {
                Timber.e(e)
                dispatcher.dispatch(
                    RequestNextTripsCompletedAction(
                        Result.Failure(e)
                    )
                )
            }
        }
    }

    /**
     * Only a TripDriver goes to the driver endpoint; every other Trip subtype goes to the
     * passenger endpoint.
     */
    override fun switchTrip(trip: Trip) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (trip is TripDriver) {
                    commutesApi.switchDriverTrip(trip.id)
                } else {
                    commutesApi.switchPassengerTrip(trip.id)
                }

                // retrieveNextTrips launches its own coroutine, so this returns at once. Failures
                // while refreshing are dispatched by retrieveNextTrips itself, not by this catch.
                retrieveNextTrips()
            } catch (e: Exception) {
                dispatcher.dispatch(
                    RequestNextTripsCompletedAction(Result.Failure(e))
                )
            }
        }
    }

    override fun enableTrip(trip: Trip) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The API takes flags as integers, 1 for true and 0 for false; the trip's current
                // recurrence is sent back along with the activation flag.
                val isRecurrent = if (trip.isRecurrent) 1 else 0
                // 1 marks the trip active; disableTrip differs only by sending 0.
                val isActivated = 1

                if (trip is TripDriver) {
                    commutesApi.updateDriverTripActiveStatus(
                        trip.id, isRecurrent, isActivated
                    )
                } else {
                    commutesApi.updatePassengerTripActiveStatus(
                        trip.id, isRecurrent, isActivated
                    )
                }

                // Refreshes the list so the store reflects the new active status.
                retrieveNextTrips()
            } catch (e: Exception) {
                dispatcher.dispatch(
                    RequestNextTripsCompletedAction(Result.Failure(e))
                )
            }
        }
    }

    override fun disableTrip(trip: Trip) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val isRecurrent = if (trip.isRecurrent) 1 else 0
                // 0 marks the trip inactive; otherwise this is identical to enableTrip.
                val isActivated = 0

                if (trip is TripDriver) {
                    commutesApi.updateDriverTripActiveStatus(
                        trip.id, isRecurrent, isActivated
                    )
                } else {
                    commutesApi.updatePassengerTripActiveStatus(
                        trip.id, isRecurrent, isActivated
                    )
                }

                retrieveNextTrips()
            } catch (e: Exception) {
                dispatcher.dispatch(
                    RequestNextTripsCompletedAction(Result.Failure(e))
                )
            }
        }
    }

    /**
     * Deletes through the driver or passenger endpoint chosen by the trip's type, then refreshes;
     * a failed delete is dispatched as a Failure and no refresh happens.
     */
    override fun deleteTrip(trip: Trip) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (trip is TripDriver) {
                    commutesApi.deleteDriverTrip(trip.id)
                } else {
                    commutesApi.deletePassengerTrip(trip.id)
                }

                retrieveNextTrips()
            } catch (e: Exception) {
                dispatcher.dispatch(
                    RequestNextTripsCompletedAction(Result.Failure(e))
                )
            }
        }
    }
}
