package com.peltatia.features.trip_details.ui.viewmodels

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.core.domain.commutes.TripPassenger
import com.peltatia.core.network.ErrorResponse
import com.peltatia.features.tripHistory.entities.DriverInfoMatchHolder
import com.peltatia.features.tripHistory.entities.PassengerInfoMatchHolder
import com.peltatia.features.trip_details.domain.usecases.GetTripDetailsUseCase
import com.peltatia.features.trip_details.entities.MatchHolder
import com.peltatia.features.trip_details.entities.RequestHolder
import com.peltatia.features.trip_details.entities.Suggestion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TripDetailsViewModel : BaseViewModel() {

    private var trip: Trip? = null

    private var isTripHistory = false

    private var editedTrip = false

    private val getTripDetailsUseCase: GetTripDetailsUseCase = getKoin().get()

    private var currentSuggestions: List<Suggestion> = listOf()
    private val currentSuggestionsFiltered = mutableListOf<Suggestion>()

    fun getTripInfo(trip: Trip, isHistoryTrip: Boolean): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            isTripHistory = isHistoryTrip
            this@TripDetailsViewModel.trip = trip
            // When we return from a modification it's possible to fetch the new information from the server to update our data.
            var newestTrip: Trip? = null
            // The flag is cleared before the fetch, so a failed request does not trigger another
            // fetch on the next call.
            if (editedTrip) {
                editedTrip = false
                // Any trip that is not a TripPassenger is fetched as a driver trip.
                val type = if (trip is TripPassenger) UserType.PASSENGER else UserType.DRIVER
                val serviceResponse = getTripDetailsUseCase(trip.id, type)
                // On failure the error body is parsed as ErrorResponse, or null if there is none,
                // and no trip details are loaded.
                if (!serviceResponse.isSuccessful) {
                    emitUIModel(
                        false,
                        error = if (serviceResponse.errorBody() != null) Gson().fromJson(
                            serviceResponse.errorBody()!!.string(),
                            ErrorResponse::class.java
                        ) else null
                    )
                    return@launch
                }
                newestTrip = serviceResponse.body()
                // Fail-safe: if the request is successful but the body is null, continue normally (use the information
                // we already have instead of retrying the fetch until we get it ...)
                if (newestTrip != null) {
                    this@TripDetailsViewModel.trip = newestTrip
                }
            }
            // newestTrip is non-null only after an edit whose fetch returned a body; otherwise the
            // trip passed in is used.
            if (newestTrip != null && newestTrip is TripPassenger) {
                getPassengerTripInfo(newestTrip)
            } else if (newestTrip != null && newestTrip is TripDriver) {
                getDriverTripInfo(newestTrip)
            } else {
                if (trip is TripPassenger) {
                    getPassengerTripInfo(trip)
                } else if (trip is TripDriver) {
                    getDriverTripInfo(trip)
                }
            }

        }
    }

    fun getSuggestionsToShowInfo(suggestion: Suggestion): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            emitUIModel(true)
            // The same list instance is cleared and refilled, so earlier emitted results change
            // with it.
            currentSuggestionsFiltered.clear()
            // Only suggestions of the tapped item's type are kept. A type not listed here leaves
            // the list empty.
            when (suggestion) {
                is MatchHolder -> {
                    currentSuggestionsFiltered.addAll(currentSuggestions.filterIsInstance<MatchHolder>())
                }
                is RequestHolder -> {
                    // If is accepted, then show all accepted.
                    if (suggestion.isAccepted()) {
                        // Accepted is checked first, so an accepted received request falls in this
                        // group and never in the received group.
                        currentSuggestionsFiltered.addAll(
                            currentSuggestions.filter { element -> element is RequestHolder && element.isAccepted() }
                        )
                        // If is request received, show the received ones not yet accepted.
                    } else if (suggestion.isReceivedRequest()) {
                        // The three request groups do not overlap: accepted, received but not
                        // accepted, and sent but not accepted.
                        currentSuggestionsFiltered.addAll(currentSuggestions.filterIsInstance<RequestHolder>()
                            .filter { element -> element.isReceivedRequest() && !element.isAccepted() }
                        )
                        // If is request sent, show only sent requests not yet accepted.
                    } else {
                        currentSuggestionsFiltered.addAll(currentSuggestions.filterIsInstance<RequestHolder>()
                            .filter { element ->
                                !element.isReceivedRequest() && !element.isAccepted()
                            })
                    }
                }

                is PassengerInfoMatchHolder -> {
                    currentSuggestionsFiltered.addAll(currentSuggestions.filterIsInstance<PassengerInfoMatchHolder>())
                }
                is DriverInfoMatchHolder -> {
                    currentSuggestionsFiltered.addAll(currentSuggestions.filterIsInstance<DriverInfoMatchHolder>())
                }
            }
            emitUIModel(false, suggestions = currentSuggestionsFiltered)
        }
    }
}
