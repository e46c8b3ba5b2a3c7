package com.peltatia.features.trip_details.ui.viewmodels

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.domain.commutes.TripPassenger
import com.peltatia.core.domain.commutes.VerificationStatus
import com.peltatia.core.network.ErrorResponse
import com.peltatia.core.network.data.CommuteDriver
import com.peltatia.features.trip_details.entities.DriverMatchHolder
import com.peltatia.features.trip_details.entities.PassengerRequestHolder
import com.peltatia.features.trip_details.entities.PassengerTripDetailHolder
import com.peltatia.features.trip_details.entities.Suggestion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import retrofit2.Response

class TripDetailsViewModel(
    private val getUserUseCase: GetUserUseCase,
) : BaseViewModel() {
    private var currentSuggestions: List<Suggestion> = emptyList()

    // Loads driver matches, passenger requests and trip extras in parallel; a failed call
    // emits its error and leaves that list empty.
    private suspend fun getPassengerTripInfo(trip: TripPassenger, onlyLists: Boolean): Job =
        viewModelScope.launch(Dispatchers.IO) {
            var driverMatches: List<DriverMatchHolder> = emptyList()
            var passengerRequests: List<PassengerRequestHolder> = emptyList()
            var tripExtras: List<TripExtra> = emptyList()
            getUserUseCase.getId()?.let { id ->
                val results =
                    listOf(
                        async { fetchDriverMatches(trip = trip) },
                        async { fetchPassengerRequests(trip = trip, passengerId = id) },
                        async { fetchTripExtras(trip = trip) }
                    ).awaitAll()
                // Indexes follow the order of the async list above (0 driver matches, 1 passenger
                // requests, 2 trip extras), so reordering those calls breaks these casts.
                val driverMatchesResponse = results[0] as Response<*>
                if (driverMatchesResponse.isSuccessful) {
                    // A null body or one that is not a list becomes an empty list instead of
                    // failing.
                    driverMatches = (driverMatchesResponse.body() as? List<DriverMatchHolder>).orEmpty()
                } else {
                    // A missing error body yields a null failure; every failed call emits its own
                    // failure, and the remaining steps still run with that list empty.
                    val error = driverMatchesResponse.errorBody()?.let {
                        Gson().fromJson(it.string(), ErrorResponse::class.java)
                    }
                    emitUIModel(isLoading = false, failure = error)
                }
                val passengerRequestsResponse = results[1] as Response<*>
                if (passengerRequestsResponse.isSuccessful) {
                    passengerRequests =
                        (passengerRequestsResponse.body() as? List<PassengerRequestHolder>).orEmpty()
                } else {
                    val error = passengerRequestsResponse.errorBody()?.let {
                        Gson().fromJson(it.string(), ErrorResponse::class.java)
                    }
                    emitUIModel(isLoading = false, failure = error)
                }
                val tripExtrasResponse = results[2] as Response<*>
                if (tripExtrasResponse.isSuccessful) {
                    tripExtras = (tripExtrasResponse.body() as? List<TripExtra>).orEmpty()
                } else {
                    val error = tripExtrasResponse.errorBody()?.let {
                        Gson().fromJson(it.string(), ErrorResponse::class.java)
                    }
                    emitUIModel(isLoading = false, failure = error)
                }

                // Canceled or rejected requests are dropped here and appear in no list below.
                val activeRequests = passengerRequests
                    .filter { !it.isCanceled && !it.isRejected }
                // Driver matches that no active request refers to yet
                val suggestedDrivers = driverMatches
                    .filter { match -> activeRequests.none { it.matchId == match.id } }
                // first holds accepted requests, second all other active ones.
                val acceptedAndPending = activeRequests
                    .partition { it.isAccepted }

                // Among non-accepted requests, received ones go to acceptedPassengerRequests and
                // the rest to pendingPassengerRequests.
                val pendingRequests = acceptedAndPending.second
                    .partition { it.isReceivedRequest }
                val suggestions = listOf(trip.origin, trip.destination)
                // Active requests come first, then drivers with no active request, so no match
                // appears twice.
                currentSuggestions = mutableListOf<Suggestion>().apply {
                    addAll(activeRequests)
                    addAll(suggestedDrivers)
                }
                // driverCompanions is null unless the first accepted request's commute is a
                // CommuteDriver; the current user is removed from its passengers.
                with(PassengerTripDetailHolder(
                    currentPassengerId = id,
                    trip = trip,
                    suggestions = suggestedDrivers,
                    acceptedPassengerRequests = pendingRequests.first,
                    pendingPassengerRequests = pendingRequests.second,
                    tripExtras = tripExtras,
                    tripPath = suggestions,
                    acceptedDriverRequest = acceptedAndPending.first.firstOrNull(),
                    driverCompanions = (acceptedAndPending.first.firstOrNull()?.commute as? CommuteDriver)?.nextTripPassengers?.filterNot { i -> i.id == id }
                )) {
                    if (onlyLists) {
                        emitUIModel(
                            isLoading = false,
                            passengerTripLists = this,
                        )
                    } else {
                        // isEdited is true whenever verificationStatus differs from
                        // NOT_REQUIRED.value.
                        emitUIModel(
                            isLoading = false,
                            passengerTripInfo = this,
                            isEdited = trip.verificationStatus != VerificationStatus.NOT_REQUIRED.value,
                        )
                    }
                }
            } ?: run {
                // Without a user id no call is made and a default ErrorResponse is emitted.
                emitUIModel(isLoading = false, failure = ErrorResponse())
            }
        }
}
