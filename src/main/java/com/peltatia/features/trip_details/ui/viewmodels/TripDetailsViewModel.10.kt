package com.peltatia.features.trip_details.ui.viewmodels

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.core.domain.commutes.VerificationStatus
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.network.ErrorResponse
import com.peltatia.core.network.data.AddressType
import com.peltatia.core.network.data.Route
import com.peltatia.features.trip_details.entities.DriverRequestHolder
import com.peltatia.features.trip_details.entities.DriverTripDetailHolder
import com.peltatia.features.trip_details.entities.PassengerMatchHolder
import com.peltatia.features.trip_details.entities.Suggestion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class TripDetailsViewModel(
    private val useCase: TripDetailsUseCase,
    private val getUserUseCase: GetUserUseCase
) : BaseViewModel() {

    private var currentSuggestions: List<Suggestion>? = null
    private var currentDriverTripRoute: Route? = null

    private suspend fun getDriverTripInfo(trip: TripDriver, onlyLists: Boolean): Job = viewModelScope.launch(Dispatchers.IO) {
        val userId = getUserUseCase.getId()
        if (userId == null) {
            emitUIModel(false, error = ErrorResponse())
            return@launch
        }
        var passengerMatches: List<PassengerMatchHolder> = emptyList()
        var driverRequests: List<DriverRequestHolder> = emptyList()
        var matchListResponse: List<Any> = emptyList()
        var route: Route? = null
        // The four calls run at the same time. One that throws instead of returning an error
        // response makes awaitAll throw, and this job ends without emitting.
        val jobs = listOf(
            async { useCase.getPassengerMatchesForDriverTrip(trip) },
            async { useCase.getDriverRequests(trip.id, userId) },
            async { useCase.getMessageRequests(trip.id) },
            async { useCase.getRoute(trip.waypoints) }
        )
        // Results come back in the order of the jobs list, so indexes 0 to 3 stand for matches,
        // driver requests, message requests and route. Reordering the async calls means changing
        // these branches too.
        jobs.awaitAll().let { results ->
            results.forEachIndexed { index, response ->
                when (index) {
                    // A failed list call emits an error but does not stop. Its list stays empty
                    // and the screen is still built from the other results.
                    0 -> {
                        if (response.isSuccessful)
                            // The safe cast turns a null body, or a body of another type, into an
                            // empty list.
                            passengerMatches = response.body() as? List<PassengerMatchHolder> ?: emptyList()
                        else
                            emitUIModel(false, error = response.errorBody()?.string()?.run {
                                Gson().fromJson(this, ErrorResponse::class.java)
                            })
                    }
                    1 -> {
                        if (response.isSuccessful)
                            driverRequests = response.body() as? List<DriverRequestHolder> ?: emptyList()
                        else
                            emitUIModel(false, error = response.errorBody()?.string()?.run {
                                Gson().fromJson(this, ErrorResponse::class.java)
                            })
                    }
                    2 -> {
                        if (response.isSuccessful) {
                            matchListResponse = response.body() as? List<Any> ?: emptyList()
                        } else
                            emitUIModel(false, error = response.errorBody()?.string()?.run {
                                Gson().fromJson(this, ErrorResponse::class.java)
                            })
                    }
                    3 -> {
                        if (response.isSuccessful) {
                            route = response.body() as? Route
                            currentDriverTripRoute = response.body() as? Route
                        } else
                            emitUIModel(false, error = response.errorBody()?.string()?.run {
                                Gson().fromJson(this, ErrorResponse::class.java)
                            })
                    }
                }
            }
        }
        // Cancelled and rejected requests are dropped from every list below and from
        // currentSuggestions.
        val filteredDriverRequests = driverRequests.filter { !it.isCanceled && !it.isRejected }

        // Passenger matches that don't already have a driver request
        val tripPassengerMatches = passengerMatches.filter { passengerMatch ->
            filteredDriverRequests.all { it.matchId != passengerMatch.id }
        }
        val (acceptedDriverRequests, pendingDriverRequests) = filteredDriverRequests.partition { it.isAccepted }

        // Only pending requests are split here into received and sent. Accepted ones stay in their
        // own list.
        val (receivedDriverRequests, sentDriverRequests) = pendingDriverRequests.partition { it.isReceivedRequest }

        // Origin, intermediate waypoints and destination
        val list = mutableListOf<AddressHolder>()
        list.add(trip.origin)
        if (trip.hasStops()) {
            // The first and last waypoints are skipped because origin and destination are added
            // from trip.
            trip.waypoints.subList(1, trip.waypoints.size - 1).forEach {
                val address = AddressHolder(
                    name = it.name,
                    mainText = it.name,
                    latitude = it.latitude.toString(),
                    longitude = it.longitude.toString(),
                    addressType = AddressType.UNDEFINED
                )
                list.add(address)
            }
        }
        list.add(trip.destination)

        // Only a missing route aborts, because the price per kilometre needs its distance.
        if (route == null) {
            emitUIModel(false, error = ErrorResponse())
            return@launch
        }
        // Price in currency units per kilometre of the route
        val pricePerKm = trip.price.toFloat() / 100 / (route!!.distance / 1000)
        // This is set only when a route was found, after the early return.
        currentSuggestions = filteredDriverRequests + tripPassengerMatches
        // onlyLists sends the holder as updatedTripDetails. Otherwise it goes as
        // driverTripDetails, together with the call-button flag.
        if (onlyLists) {
            emitUIModel(false, updatedTripDetails = DriverTripDetailHolder(
                currentUserId = userId,
                trip = trip,
                matchedPassengers = tripPassengerMatches,
                detailedReceivedDriverRequests = receivedDriverRequests,
                detailedSentRequests = sentDriverRequests,
                matchedDrivers = matchListResponse,
                currentStops = list,
                acceptedDriverRequests = acceptedDriverRequests,
                route = route!!,
                pricePerKm = pricePerKm
            ))
        } else {
            // The button shows for any status other than NOT_REQUIRED.
            val isVerificationRequired = trip.verificationStatus != VerificationStatus.NOT_REQUIRED.value
            emitUIModel(
                false,
                driverTripDetails = DriverTripDetailHolder(
                    currentUserId = userId,
                    trip = trip,
                    matchedPassengers = tripPassengerMatches,
                    detailedReceivedDriverRequests = receivedDriverRequests,
                    detailedSentRequests = sentDriverRequests,
                    matchedDrivers = matchListResponse,
                    currentStops = list,
                    acceptedDriverRequests = acceptedDriverRequests,
                    route = route!!,
                    pricePerKm = pricePerKm
                ),
                showCallNowButton = isVerificationRequired
            )
        }
    }
}
