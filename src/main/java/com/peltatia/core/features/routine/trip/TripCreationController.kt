/*
 * Loads an existing passenger or driver trip into the flux store, fetches a route path for chosen
 * addresses, picks the next creation screen, and creates or updates trips through CommutesApi. The
 * loaders and getPath launch fire-and-forget coroutines on the IO dispatcher and return nothing.
 * Their results reach the UI only as actions sent through dispatcher.dispatch, so callers watch
 * the store rather than a return value. publishTrip is a suspend function and runs in the caller's
 * coroutine. The two loaders need favorite addresses already loaded as a Result.Success in
 * UserDataStore, or they end without dispatching anything.
 */
package com.peltatia.core.features.routine.trip

import com.peltatia.core.common.domain.userdata.UserDataStore
import com.peltatia.core.common.extensions.calendarToString
import com.peltatia.core.common.extensions.getCurrentDateTime
import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.core.domain.commutes.TripPassenger
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.init.HoopConstants
import com.peltatia.core.network.apis.CommutesApi
import com.peltatia.core.network.apis.RoutesApi
import com.peltatia.core.network.data.AddressType
import com.peltatia.core.network.data.Route
import com.peltatia.features.routine.trip.Navigation
import com.peltatia.features.routine.trip.RequestPathCompleted
import com.peltatia.features.routine.trip.RequestPublishTripCompleted
import com.peltatia.features.routine.trip.RequestPublishTripError
import com.peltatia.features.routine.trip.RequestSetDriverTripDetailsComplete
import com.peltatia.features.routine.trip.RequestSetPassengerTripDetailsComplete
import com.peltatia.features.routine.trip.TripCreationState
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.math.roundToInt

import timber.log.Timber

class TripCreationController(
    private val routesApi: RoutesApi,
    private val commutesApi: CommutesApi,
    private val dispatcher: Dispatcher,
    private val userDataStore: UserDataStore
){
    fun setPassengerDetailsFromTrip(trip: TripPassenger) {
        CoroutineScope(Dispatchers.IO).launch{

            // The cast throws when favoriteAddresses holds any other Result, and the catch turns
            // that into null.
            val favoriteAddressHolder = try {
                (userDataStore.state.favoriteAddresses as Result.Success).value
            } catch(e: Exception) {
                null
            }

            // Returning here sends no action, so the UI gets no signal that loading stopped.
            if(favoriteAddressHolder == null) {
                return@launch
            }

            // The range pair holds the start and end of the departure window, and SHOW_RESUME
            // opens editing on the summary screen.
            dispatcher.dispatch(RequestSetPassengerTripDetailsComplete(
                id = trip.id,
                isActive = trip.isActive,
                origin = trip.origin,
                destination = trip.destination,
                driverRole = false,
                range = Pair(trip.leavesStart, trip.leavesEnd),
                navigation = Navigation.SHOW_RESUME
            ))
        }
    }

    /**
     * Unlike the passenger loader, origin and destination are swapped for the user's own favorite
     * AddressHolder objects looked up by id, and the stored route's details are fetched before
     * dispatching.
     */
    fun setDriverDetailsFromTrip(trip: TripDriver) {
        CoroutineScope(Dispatchers.IO).launch {

            val favoriteAddressHolder = try {
                (userDataStore.state.favoriteAddresses as Result.Success).value
            } catch(e: Exception) {
                null
            }

            if(favoriteAddressHolder == null) {
                return@launch
            }

           // Each waypoint becomes an AddressHolder with no id, its name used for both text
           // fields, and coordinates turned into strings.
           val stops = ArrayList(trip.waypoints.map {
                AddressHolder(null, it.name,it.name, it.latitude.toString(), it.longitude.toString(),
                    type = AddressType.UNDEFINED)
            })

            // The first and last waypoints are the trip ends, not intermediate stops
            stops.remove(stops.first())
            // Example: waypoints A, B, C, D leave stops [B, C]; an empty waypoint list makes
            // first() throw NoSuchElementException.
            stops.remove(stops.last())

            // A thrown network error is logged and ends the coroutine with nothing dispatched.
            val response = try { routesApi.getRouteDetails(trip.routeId.toString()) } catch(e: Exception) { Timber.e(e); return@launch }

            // An unsuccessful response, an empty body or an unknown origin or destination id all
            // end without dispatching; the price is stored in cents, so 1250 becomes 12.5.
            if(response.isSuccessful && response.body() != null) {
                dispatcher.dispatch(RequestSetDriverTripDetailsComplete(
                    trip.id,
                    trip.isActive,
                    favoriteAddressHolder.getAddressById(trip.origin.id!!) ?: return@launch,
                    favoriteAddressHolder.getAddressById(trip.destination.id!!) ?: return@launch,
                    trip.leavesAt,
                    stops,
                    null,
                    true,
                    listOf(response.body()!!),
                    Navigation.SHOW_RESUME,
                    trip.price / 100f,
                    trip.availableSeats
                ))
            }
        }
    }

    /**
     * Waypoints go in the order origin, stops, destination as "lat;lon" strings, e.g. "40.4;-3.7";
     * if either end is null no request is made.
     */
    fun getPath(origin: AddressHolder?, destination: AddressHolder?, stops: ArrayList<AddressHolder>) {
        if(origin != null && destination != null) {
            CoroutineScope(Dispatchers.IO).launch {
                val waypoints = ArrayList<String>()

                waypoints.add("${origin.latitude};${origin.longitude}")

                stops.forEach {
                    waypoints.add("${it.latitude};${it.longitude}")
                }

                waypoints.add("${destination.latitude};${destination.longitude}")

                val response = try { routesApi.getRoutes(waypoints) } catch(e: Exception) { Timber.e(e); return@launch }

                // A null body dispatches nothing.
                response.body()?.let {
                    dispatcher.dispatch(RequestPathCompleted(it))
                }
            }
        }
    }

    /**
     * Driver flow runs NOT_INITIALIZE, ITINERARY, TIME, SEATS, PRICE, RESUME; passenger flow runs
     * NOT_INITIALIZE, RANGE, RESUME. The when has no else, so a new Navigation constant won't
     * compile until it gets a branch here.
     */
    fun stateMachine(currentNav: Navigation, driverRole: Boolean) : Navigation {
        return when(currentNav) {
            Navigation.NOT_INITIALIZE -> if(driverRole) Navigation.SHOW_ITINERARY else Navigation.SHOW_ASK_FOR_RANGE
            Navigation.EDITION -> Navigation.SHOW_RESUME
            Navigation.SHOW_ITINERARY -> Navigation.SHOW_ASK_FOR_TIME
            Navigation.SHOW_ASK_FOR_RANGE -> Navigation.SHOW_RESUME
            Navigation.SHOW_ASK_FOR_TIME -> Navigation.SHOW_ASK_FOR_SEATS
            Navigation.SHOW_ASK_FOR_PRICE -> Navigation.SHOW_RESUME
            Navigation.SHOW_ASK_FOR_REPETITION -> Navigation.SHOW_RESUME
            Navigation.SHOW_ASK_FOR_SEATS -> Navigation.SHOW_ASK_FOR_PRICE
            Navigation.SHOW_RESUME -> Navigation.SHOW_RESUME
        }
    }

    // Moves the date (c2, or c1 if absent) forward to the next occurrence of dayOfWeek (0 = Sunday),
    // pushing it a week ahead when c1 is already on that day but in the past
    private fun getNewDate(c1: Calendar, c2: Calendar?, dayOfWeek: Int) : Calendar {
        val newC1 = c1.clone() as Calendar
        // With c2 null, newC2 is the same object as the clone newC1, so the caller's calendars
        // stay unchanged.
        var newC2 = c2?.clone() as Calendar? ?: newC1

        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 matches the 0-based dayOfWeek.
        val currentC1Day = newC1.get(Calendar.DAY_OF_WEEK) - 1

        // Example: c1 on Tuesday (2) with target Friday (5) adds 3 days; c1 on Friday (5) with
        // target Monday (1) adds 7 - 4 = 3.
        if(currentC1Day < dayOfWeek) {
            newC2.add(Calendar.DATE, dayOfWeek - currentC1Day)
        } else if(currentC1Day > dayOfWeek) {
            newC2.add(Calendar.DATE, 7 - (currentC1Day - dayOfWeek))
        } else if(newC1.time < getCurrentDateTime().time){
            newC2.add(Calendar.DATE, 7)
        }

        return newC2
    }

    // Moves the dates to today and then to the next occurrence of their original weekday
    private fun updateDate(c1: Calendar, c2: Calendar?) : Calendar {
        val newC1 = c1.clone() as Calendar
        // The year and day of the year are replaced, so c1's time of day is kept.
        newC1.set(Calendar.YEAR, getCurrentDateTime().get(Calendar.YEAR))
        newC1.set(Calendar.DAY_OF_YEAR, getCurrentDateTime().get(Calendar.DAY_OF_YEAR))
        val newC2 = c2?.clone() as Calendar?
        newC2?.set(Calendar.YEAR, getCurrentDateTime().get(Calendar.YEAR))
        newC2?.set(Calendar.DAY_OF_YEAR, getCurrentDateTime().get(Calendar.DAY_OF_YEAR))

        // The target weekday comes from the original calendar, not the moved copies. Example: a
        // Wednesday 08:00 trip edited on a Monday becomes Monday 08:00, then moves forward 2 days
        // to Wednesday.
        val day = (c2 ?:c1).clone() as Calendar
        return getNewDate(newC1, newC2, day.get(Calendar.DAY_OF_WEEK) - 1)
    }

    /**
     * A null trip.id means create, otherwise update, and driverRole picks the endpoint. Passenger
     * times are formatted without timeZoneId, driver times with it. An unsuccessful response is
     * reported as false in the completion map keyed by dayOfWeek. Only thrown exceptions reach
     * RequestPublishTripError.
     */
    suspend fun publishTrip(trip: TripCreationState, timeZoneId: String, dayOfWeek: Int) {
        try {
            val response = if(trip.id == null) {
                if(trip.driverRole) {
                    // New driver trips use the first route's hash, and an empty routes list throws
                    // and lands in the catch; the amount goes in cents, so 12.5 becomes 1250.
                    commutesApi.addDriverTrip(
                        trip.origin?.id!!,
                        trip.destination?.id!!,
                        trip.routes[0].hash,
                        calendarToString(getNewDate(trip.time!!, null, dayOfWeek), timeZoneId),
                        trip.seats,
                        (trip.amount * 100).roundToInt(),
                        1,
                        1,
                        timeZoneId,
                        HoopConstants.moneyConfig.currency!!,
                        HoopConstants.moneyConfig.currencySymbol!!
                    )
                } else {
                    // Both range ends are shifted by the offset worked out from the start's
                    // weekday, so a window on one date stays on one date.
                    commutesApi.addPassengerTrip(
                        trip.origin?.id!!,
                        trip.destination?.id!!,
                        calendarToString(getNewDate(trip.range.first, null, dayOfWeek)),
                        calendarToString(getNewDate(trip.range.first, trip.range.second, dayOfWeek)),
                        1,
                        1,
                        timeZoneId
                    )
                }
            } else {
                if(trip.driverRole) {
                    // Updates take the hash of selectedRoute instead of the first entry in routes.
                    commutesApi.updateDriverTrip(
                        trip.id!!,
                        trip.selectedRoute?.hash!!,
                        trip.origin?.id!!,
                        trip.destination?.id!!,
                        calendarToString(updateDate(trip.time!!, null), timeZoneId),
                        trip.seats, (trip.amount * 100).roundToInt(),
                        1,
                        timeZoneId
                    )
                } else {
                    commutesApi.updatePassengerTrip(
                        trip.id!!,
                        trip.origin?.id!!,
                        trip.destination?.id!!,
                        calendarToString(updateDate(trip.range.first, null)),
                        calendarToString(updateDate(trip.range.first, trip.range.second)),
                        1,
                        timeZoneId
                    )
                }
            }
            dispatcher.dispatch(RequestPublishTripCompleted(mapOf(dayOfWeek to response.isSuccessful)))
        } catch(e: Exception) {
            // Every exception, including failed !! assertions, is logged and reported as an error.
            Timber.e(e)
            dispatcher.dispatch(RequestPublishTripError(e))
        }
    }

    /**
     * Returns the first route whose hash matches, or null when none does.
     */
    fun selectRoute(routes: List<Route>, selectedHash: String) : Route? {
        routes.forEach {
            if(it.hash == selectedHash) {
                return it
            }
        }
        return null
    }
}
