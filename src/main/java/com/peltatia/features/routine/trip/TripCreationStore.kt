package com.peltatia.features.routine.trip

import android.util.Log
import com.peltatia.core.common.extensions.todayAt12
import com.peltatia.core.features.routine.trip.TripCreationController
import com.peltatia.fluxy.FluxyStore
import com.peltatia.fluxy.Result
import kotlinx.coroutines.runBlocking

/**
 * Holds the trip-creation state and registers one reducer per action class in init. Each reducer
 * either replaces fields through state.copy and asNewState, or hands work to
 * TripCreationController.
 */
class TripCreationStore(
    private val controller: TripCreationController
) : FluxyStore<TripCreationState>() {

    init {
        // Setting the origin always replaces it. It advances navigation through the controller's
        // state machine only while the store is in EDITION; otherwise navigation is left as is.
        addNew(reducers, RequestAddOriginAction::class) {
            if (state.navigation == Navigation.EDITION) {
                asNewState(
                    state.copy(
                        origin = it.address,
                        navigation = updateNav()
                    )
                )
            } else asNewState(state.copy(origin = it.address))
            // Routes are requested only in the driver role, from the origin, destination and stops
            // read from state.
            if (state.driverRole)
                controller.getPath(state.origin, state.destination, state.stops)
        }

        // Same steps as the origin reducer, applied to the destination.
        addNew(reducers, RequestAddDestinationAction::class) {
            if (state.navigation == Navigation.EDITION) {
                asNewState(
                    state.copy(
                        destination = it.address,
                        navigation = updateNav()
                    )
                )
            } else asNewState(state.copy(destination = it.address))
            if (state.driverRole)
                controller.getPath(state.origin, state.destination, state.stops)
        }

        // Appends to a fresh ArrayList copy so the list held by the previous state is not mutated.
        // For example, stops [A, B] with address C become [A, B, C].
        addNew(reducers, RequestAddStopAction::class) {
            if (state.navigation == Navigation.EDITION) {
                asNewState(
                    state.copy(
                        stops = ArrayList(state.stops).apply { add(it.address) },
                        navigation = updateNav()
                    )
                )
            } else asNewState(state.copy(stops = ArrayList(state.stops).apply { add(it.address) }))
            if (state.driverRole)
                controller.getPath(state.origin, state.destination, state.stops)
        }

        // Replaces the whole stop list at once. Unlike the single-stop reducer, it never advances
        // navigation, even in EDITION.
        addNew(reducers, RequestSetStopsAction::class) {
            asNewState(state.copy(stops = it.addresses))
            if (state.driverRole)
                controller.getPath(state.origin, state.destination, state.stops)
        }

        addNew(reducers, RequestPathCompleted::class) { action ->
            if (action.path.isEmpty()) {
                // An empty route list also clears any previously selected route.
                asNewState(state.copy(routes = action.path, selectedRoute = null))
            } else {
                // Preselect the fastest route
                var selected = action.path[0]
                // Linear scan for the smallest duration. Because the comparison is strict, the
                // first route wins a tie. Durations [30, 20, 25] select index 1, and [20, 30, 20]
                // select index 0.
                for (index in 1 until action.path.size) {
                    if (action.path[index].duration < selected.duration)
                        selected = action.path[index]
                }
                asNewState(state.copy(routes = action.path, selectedRoute = selected))
            }
        }

        // The new time is built on the current time, or on todayAt12() when no time is set yet, so
        // the parts the action does not carry come from that base.
        addNew(reducers, RequestSetTime::class) { action ->
            val time = action.time.toCalendar(state.time ?: todayAt12())

            asNewState(
                state.copy(
                    time = time,
                    navigation = updateNav()
                )
            )
        }

        // Each bound is converted against its own previous bound: min against range.first and max
        // against range.second.
        addNew(reducers, RequestSetRange::class) { action ->
            asNewState(
                state.copy(
                    range =
                    Pair(
                        action.min.toCalendar(state.range.first),
                        action.max.toCalendar(state.range.second)
                    ),
                    navigation = updateNav()
                )
            )
        }

        addNew(reducers, RequestSetAmount::class) {
            asNewState(state.copy(amount = it.amount, navigation = updateNav()))
        }

        addNew(reducers, RequestSetAvailableSeats::class) {
            asNewState(state.copy(seats = it.seats, navigation = updateNav()))
        }

        // The new role is passed to updateNav explicitly. The copy arguments are evaluated before
        // asNewState runs, so state.driverRole still holds the old role at that point.
        addNew(reducers, RequestSetRole::class) {
            asNewState(state.copy(driverRole = it.isDriver, navigation = updateNav(it.isDriver)))
        }

        // Replaces daysToApply with a single-element list holding that day, unlike
        // RequestSetRequestDays, which takes a whole list.
        addNew(reducers, RequestSetDayOfWeek::class) {
            asNewState(state.copy(daysToApply = listOf(it.dayOfWeek)))
        }

        // Computes the next navigation step from the controller's state machine.
        // RequestChangeNavigationStateCompleted instead stores a step supplied by the action.
        addNew(reducers, RequestChangeNavigationState::class) {
            asNewState(state.copy(navigation = updateNav()))
        }

        addNew(reducers, RequestRestartNavigationState::class) {
            asNewState(state.copy(navigation = Navigation.NOT_INITIALIZE))
        }

        addNew(reducers, RequestChangeNavigationStateCompleted::class) {
            asNewState(state.copy(navigation = it.newNavState))
        }

        // Publishing suspends, so the reducer blocks until the controller is done
        addNew(reducers, RequestPublishTrip::class) {
            // runBlocking holds the dispatching thread until publishTrip returns. This reducer
            // sets no state itself; published changes only through the Completed and Error
            // reducers below.
            runBlocking {
                controller.publishTrip(
                    state,
                    it.timeZoneId,
                    it.dayOfWeek
                )
            }
        }

        addNew(reducers, RequestPublishTripCompleted::class) {
            asNewState(state.copy(published = Result.Success(it.result)))
        }

        addNew(reducers, RequestPublishTripError::class) {
            asNewState(state.copy(published = Result.Failure(it.error)))
        }

        addNew(reducers, RequestSetRoute::class) {
            // The selection is whatever the controller returns when matching the action's hash
            // against the current routes.
            val route = controller.selectRoute(state.routes, it.hash)
            asNewState(state.copy(selectedRoute = route))
        }

        addNew(reducers, RequestSetPassengerTripDetails::class) {
            // Only delegates to the controller. State changes arrive later through
            // RequestSetPassengerTripDetailsComplete.
            controller.setPassengerDetailsFromTrip(it.tripPassenger)
        }

        addNew(reducers, RequestSetPassengerTripDetailsComplete::class) {
            // Fields not listed here, such as routes, stops, time, amount, seats and daysToApply,
            // keep their current values.
            asNewState(
                state.copy(
                    id = it.id,
                    isEnabled = it.isActive,
                    origin = it.origin,
                    destination = it.destination,
                    driverRole = it.driverRole,
                    range = it.range,
                    navigation = it.navigation
                )
            )
        }

        addNew(reducers, RequestSetDriverTripDetails::class) {
            controller.setDriverDetailsFromTrip(it.tripDriver)
        }

        addNew(reducers, RequestSetDriverTripDetailsComplete::class) {
            // Unlike the passenger variant, this sets routes, stops, time, amount and seats, but
            // leaves range and daysToApply untouched.
            asNewState(
                state.copy(
                    id = it.id,
                    isEnabled = it.isActive,
                    routes = it.routes,
                    selectedRoute = it.selectedRoute,
                    origin = it.origin,
                    destination = it.destination,
                    stops = it.stops,
                    driverRole = it.driverRole,
                    time = it.time,
                    amount = it.amount,
                    seats = it.seats,
                    navigation = it.navigation
                )
            )
        }

        addNew(reducers, RequestSetRequestDays::class) {
            asNewState(
                state.copy(daysToApply = it.list)
            )
        }

        addNew(reducers, RequestCreationStoreClearData::class) {
            // A fresh initialState() supplies the reset values. Each listed field is then copied
            // from it onto the current state.
            val newState = initialState()

            // Logs the state before and the values it is reset to.
            Log.d("StoreClearData", "state: $state")
            Log.d("StoreClearData", "initial: $newState")
            asNewState(
                state.copy(
                    published = newState.published,
                    id = newState.id,
                    isEnabled = newState.isEnabled,
                    routes = newState.routes,
                    selectedRoute = newState.selectedRoute,
                    origin = newState.origin,
                    destination = newState.destination,
                    stops = newState.stops,
                    driverRole = newState.driverRole,
                    time = newState.time,
                    range = newState.range,
                    amount = newState.amount,
                    seats = newState.seats,
                    daysToApply = newState.daysToApply,
                    navigation = newState.navigation
                )
            )
        }

        addNew(reducers, RequestParamEdition::class) {
            // Entering EDITION makes the origin, destination and single-stop reducers also advance
            // navigation when they run.
            val newState = state.copy(navigation = Navigation.EDITION)
            asNewState(newState)
        }
    }

    /**
     * The default argument is read when the function is called, so it uses the role in state at
     * that moment. The controller maps the current navigation step and role to the next step.
     */
    private fun updateNav(driverRole: Boolean = state.driverRole) =
        controller.stateMachine(state.navigation, driverRole)

    override fun init() {}
}
