/*
 * Keeps the latest TripCreationStore state and publishes it as a Success in viewData. It then
 * decides what ending the resume does. A state with an id posts END directly, while one without
 * posts REPETITION_POP_UP. The chosen repeat days come back through setDaysToRepeat, which
 * dispatches them as day ids before posting END.
 */
package com.peltatia.features.routine.pickers.resume

import android.content.res.Resources

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.peltatia.core.base.BaseViewModel
import com.peltatia.features.routine.pickers.time.entities.DaysOfWeek
import com.peltatia.features.routine.trip.RequestSetRequestDays
import com.peltatia.features.routine.trip.TripCreationState
import com.peltatia.features.routine.trip.TripCreationStore
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TripResumeViewModel(
    private val store: TripCreationStore,
    private val dispatcher: Dispatcher,
    private val resources: Resources
) : BaseViewModel() {

    val viewData = MutableLiveData<Result<TripCreationState>>()

    val action = MutableLiveData<Actions>()

    /**
     * Cached copy of the last emitted state, read by isDisabled.
     */
    private var state: TripCreationState? = null

    init {
        // Observe change
        viewModelScope.launch {
            store.flow(true).collect {
                // The state field is written on the main thread.
                withContext(Dispatchers.Main) {
                    // Update this viewModel
                    state = it
                    // Set the new state as the current content
                    viewData.postValue(Result.Success(it))
                }
            }
        }
    }

    fun onEndButtonClicked() {
        // Requires viewData to already hold a Result.Success, otherwise the cast throws.
        if ((viewData.value as Result.Success<TripCreationState>).value.id != null) {
            action.postValue(Actions.END)
        } else {
            action.postValue(Actions.REPETITION_POP_UP)
        }
    }

    /**
     * Keys are the localized short day names. Absent or false keys are skipped, and ids are added
     * Monday to Sunday whatever the map order. For example, Monday true, Wednesday false and
     * Friday true yields MONDAY.id and FRIDAY.id. An empty map still dispatches an empty list and
     * posts END.
     */
    fun setDaysToRepeat(days: HashMap<String, Boolean>) {

        val list = mutableListOf<Int>()

        if (days[resources.getString(DaysOfWeek.MONDAY.shortName)] == true)
            list.add(DaysOfWeek.MONDAY.id)
        if (days[resources.getString(DaysOfWeek.TUESDAY.shortName)] == true)
            list.add(DaysOfWeek.TUESDAY.id)
        if (days[resources.getString(DaysOfWeek.WEDNESDAY.shortName)] == true)
            list.add(DaysOfWeek.WEDNESDAY.id)
        if (days[resources.getString(DaysOfWeek.THURSDAY.shortName)] == true)
            list.add(DaysOfWeek.THURSDAY.id)
        if (days[resources.getString(DaysOfWeek.FRIDAY.shortName)] == true)
            list.add(DaysOfWeek.FRIDAY.id)
        if (days[resources.getString(DaysOfWeek.SATURDAY.shortName)] == true)
            list.add(DaysOfWeek.SATURDAY.id)
        if (days[resources.getString(DaysOfWeek.SUNDAY.shortName)] == true)
            list.add(DaysOfWeek.SUNDAY.id)

        dispatcher.dispatch(RequestSetRequestDays(list.toList()))
        action.postValue(Actions.END)
    }

    /**
     * Returns false when no state has arrived yet, and true only when isEnabled is exactly false.
     */
    fun isDisabled() = state?.isEnabled == false

    /**
     * Values posted to action by onEndButtonClicked and setDaysToRepeat.
     */
    enum class Actions {
        REPETITION_POP_UP,
        END
    }

}
