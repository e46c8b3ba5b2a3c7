/*
 * Exposes the trip's available seat count as LiveData and sends seat changes to the dispatcher.
 * The view model collects the store's flow for its whole lifetime, so viewData shows what the
 * store emits, not the value passed to save.
 */
package com.peltatia.features.routine.pickers.seats

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltatia.core.base.BaseViewModel
import com.peltatia.features.routine.trip.RequestSetAvailableSeats
import com.peltatia.features.routine.trip.TripCreationStore
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AvailableSeatsViewModel(
    private val store: TripCreationStore,
    private val dispatcher: Dispatcher
) : BaseViewModel() {

    val viewData = MutableLiveData<Result<Int>>()

    init {
        // Loading is posted first so observers have a state before the store's first emission.
        viewData.postValue(Result.Loading())

        viewModelScope.launch {
            store.flow(true).collect {
                withContext(Dispatchers.Main) {
                    // A count of zero is reported as Empty instead of Success(0); for example,
                    // seats 0 gives Empty and seats 2 gives Success(2).
                    if (it.seats == 0) {
                        viewData.postValue(Result.Empty())
                    } else {
                        viewData.postValue(Result.Success(it.seats))
                    }
                }
            }
        }
    }

    fun save(value: Int) {
        dispatcher.dispatch(RequestSetAvailableSeats(value))
    }
}
