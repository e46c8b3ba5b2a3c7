/*
 * Exposes the user's trips as LiveData, fed by two store flows that are collected on the IO
 * dispatcher and written from the Main context. The user-data flow gates trip loading: once
 * favorite addresses load successfully, it dispatches a request for next trips. Its loading and
 * failure states are mirrored into the same LiveData. Each public method only dispatches an
 * action, so results come back through the store flows rather than as return values. getRoutine
 * starts the chain by requesting favorite addresses.
 */
package com.peltatia.features.routine.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.domain.userdata.RequestGetFavAddressesAction
import com.peltatia.core.common.domain.userdata.UserDataStore
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.domain.next_trips.NextTripsStore
import com.peltatia.core.domain.next_trips.RequestDeleteTripAction
import com.peltatia.core.domain.next_trips.RequestDisableTripAction
import com.peltatia.core.domain.next_trips.RequestEnableTripAction
import com.peltatia.core.domain.next_trips.RequestNextTripsAction
import com.peltatia.core.domain.next_trips.RequestSwitchTripAction
import com.peltatia.features.routine.trip.RequestCreationStoreClearData
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RoutineViewModel(
    private val nextTripsStore: NextTripsStore,
    private val userDataStore: UserDataStore,
    internal val dispatcher: Dispatcher
) : BaseViewModel() {

    /**
     * Both collectors write here, so whichever posts last wins; an address-loading state can be
     * replaced by the trips store's state.
     */
    val weekRoutine = MutableLiveData<Result<List<Trip>>>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            nextTripsStore.flow(true).collect { state ->
                withContext(Dispatchers.Main) {
                    weekRoutine.postValue(state.trips)
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            userDataStore.flow(true).collect { state ->
                withContext(Dispatchers.Main) {
                    // Empty leaves the LiveData unchanged.
                    when (state.favoriteAddresses) {
                        is Result.Empty -> {
                            // Nothing to show yet
                        }

                        is Result.Loading -> {
                            weekRoutine.postValue(Result.Loading())
                        }

                        is Result.Success -> {
                            // Nothing is posted here; the trips arrive later through the first
                            // collector once the store handles this request.
                            dispatcher.dispatch(RequestNextTripsAction())
                        }

                        is Result.Failure -> {
                            // Re-wrapped as a trips Result that carries only the exception.
                            weekRoutine.postValue(Result.Failure(state.favoriteAddresses.exception))
                        }
                    }
                }
            }
        }
    }

    fun openTripDetails() {
        dispatcher.dispatch(RequestCreationStoreClearData())
    }

    fun switchTripMode(trip: Trip) {
        dispatcher.dispatch(RequestSwitchTripAction(trip))
    }

    fun enableTrip(trip: Trip) {
        dispatcher.dispatch(RequestEnableTripAction(trip))
    }

    fun disableTrip(trip: Trip) {
        dispatcher.dispatch(RequestDisableTripAction(trip))
    }

    fun deleteTrip(trip: Trip) {
        dispatcher.dispatch(RequestDeleteTripAction(trip))
    }

    /**
     * Returns the Job so a caller can wait for or cancel the dispatch.
     */
    fun getRoutine(): Job = viewModelScope.launch(Dispatchers.IO) {
        dispatcher.dispatch(RequestGetFavAddressesAction())
    }
}
