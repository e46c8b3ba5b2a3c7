/*
 * Turns trip actions into NextTripsState changes. Each request action sets trips to Loading, then
 * calls NextTripsController for the switch, enable, disable, delete or fetch. No handler here
 * moves the state out of Loading after a controller call. Only RequestNextTripsCompletedAction,
 * which writes its Result as is, or RequestDeleteSessionAction, which resets to Empty, does that.
 */
package com.peltatia.core.domain.next_trips

import com.peltatia.core.common.domain.next_trips.NextTripsController
import com.peltatia.core.domain.session.RequestDeleteSessionAction
import com.peltatia.features.routine.trip.RequestPublishTripCompleted
import com.peltatia.fluxy.FluxyStore
import com.peltatia.fluxy.Result

class NextTripsStore(private val nextTripsController: NextTripsController)
    : FluxyStore<NextTripsState>() {
    init {
        addNew(reducers,RequestSwitchTripAction::class){
            // Loading is set before the controller call, so the state is already pending while the
            // call runs.
            asNewState(state.copy(
                trips = Result.Loading()))
            nextTripsController.switchTrip(it.trip)
        }
        addNew(reducers,RequestEnableTripAction::class){
            asNewState(state.copy(
                    trips = Result.Loading()))
            nextTripsController.enableTrip(it.trip)
        }
        addNew(reducers,RequestDisableTripAction::class){
            asNewState(state.copy(
                    trips = Result.Loading()))
            nextTripsController.disableTrip(it.trip)
        }
        addNew(reducers,RequestDeleteTripAction::class){
            asNewState(state.copy(
                    trips = Result.Loading()))
            nextTripsController.deleteTrip(it.trip)
        }
        addNew(reducers, RequestNextTripsAction::class){
            asNewState(state.copy(
                    trips = Result.Loading()))
            nextTripsController.retrieveNextTrips()
        }
        // Publishing a trip also causes a fresh fetch of the next trips.
        addNew(reducers, RequestPublishTripCompleted::class){
            asNewState(state.copy(
                    trips = Result.Loading()))
            nextTripsController.retrieveNextTrips()
        }
        // The list is written unchanged, so an error Result replaces any earlier trips.
        addNew(reducers, RequestNextTripsCompletedAction::class){
            asNewState(state.copy(
                    trips = it.list))
        }
        // Clears the trips on session deletion, so no list is kept after the session ends.
        addNew(reducers, RequestDeleteSessionAction::class){
            asNewState(state.copy(
                    trips = Result.Empty()))
        }
    }

    /**
     * There is no startup work, because the reducers are registered in the init block above.
     */
    override fun init() {}
}
