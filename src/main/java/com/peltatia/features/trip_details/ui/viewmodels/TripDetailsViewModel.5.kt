package com.peltatia.features.trip_details.ui.viewmodels

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.network.data.CommutePassenger
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.core.domain.commutes.TripPassenger
import com.peltatia.core.network.ErrorResponse
import com.peltatia.core.network.apis.CommutesApi
import com.peltatia.core.network.data.CommuteDriver
import com.peltatia.core.network.data.Route
import com.peltatia.features.tripHistory.entities.DriverInfoMatchHolder
import com.peltatia.features.tripHistory.entities.PassengerInfoMatchHolder
import com.peltatia.features.trip_details.entities.DriverMatchHolder
import com.peltatia.features.trip_details.entities.DriverRequestHolder
import com.peltatia.features.trip_details.entities.PassengerMatchHolder
import com.peltatia.features.trip_details.entities.PassengerRequestHolder
import com.peltatia.features.trip_details.entities.RouteHolder
import com.peltatia.features.trip_details.entities.Suggestion
import com.peltatia.features.trip_details.entities.TripPoints
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TripDetailsViewModel(
    private val commutesApi: CommutesApi
): BaseViewModel() {
    private var currentDriverTripRoute: Route? = null
    private var isTripHistory: Boolean = false
    private var trip: Trip? = null
    private val currentSuggestionsFiltered: MutableList<Suggestion> = mutableListOf()

    fun loadSuggestionMap(
        indexOfSuggestion: Int
    ): Job = viewModelScope.launch(Dispatchers.IO) {
            // Every path below ends by emitting isLoading = false.
            emitUIModel(isLoading = true)

            // An index outside the filtered list gives null here. That falls to the else branch
            // and ends in an error, not an exception.
            val suggestion = currentSuggestionsFiltered.getOrNull(indexOfSuggestion)

            val myRoute: Route?
            val tripDirectionalPoints: TripPoints?
            val tripToShowRoute: Route?
            val passengerOfDriverToShowData: Pair<String?, TripPoints?>?


            when (suggestion) {
                is DriverMatchHolder -> {
                    myRoute = suggestion.suggestionRoute
                    tripDirectionalPoints = TripPoints(
                        suggestion.myTrip.origin,
                        suggestion.myTrip.destination
                    )
                    tripToShowRoute = suggestion.driverRoute
                    passengerOfDriverToShowData = Pair(suggestion.photoUrl, suggestion.points)
                }

                is PassengerMatchHolder -> {
                    // A passenger match carries no route of this user's own. It borrows the driver
                    // trip route held by the view model, so an unset route leads to the error
                    // branch.
                    myRoute = currentDriverTripRoute
                    tripDirectionalPoints = TripPoints(
                        suggestion.myTrip.origin,
                        suggestion.myTrip.destination
                    )
                    tripToShowRoute = suggestion.suggestionRoute
                    passengerOfDriverToShowData = Pair(suggestion.photoUrl, suggestion.points)
                }

                is DriverRequestHolder -> {
                    myRoute = suggestion.suggestionRoute
                    tripDirectionalPoints = TripPoints(
                        suggestion.myTrip.origin,
                        suggestion.myTrip.destination,
                    )
                    tripToShowRoute = suggestion.request.route
                    passengerOfDriverToShowData = Pair(suggestion.photoUrl, suggestion.points)
                }

                is PassengerRequestHolder -> {
                    myRoute = suggestion.requestRoute
                    tripDirectionalPoints = TripPoints(
                        suggestion.myTrip.origin,
                        suggestion.myTrip.destination,
                    )
                    tripToShowRoute = suggestion.suggestionRoute
                    passengerOfDriverToShowData = Pair(suggestion.photoUrl, suggestion.points)
                }

                is PassengerInfoMatchHolder -> {
                    myRoute = suggestion.suggestionRoute
                    // With no own trip there are no points, and the route can't be shown in either
                    // mode.
                    tripDirectionalPoints =
                        if (null == suggestion.myTrip) {
                            null
                        } else {
                            TripPoints(
                                suggestion.myTrip!!.origin,
                                suggestion.myTrip!!.destination,
                            )
                        }
                    // The info holders never provide the other route or user data. They can only
                    // pass the check below through the trip history clause.
                    tripToShowRoute = null
                    passengerOfDriverToShowData = null
                }

                is DriverInfoMatchHolder -> {
                    myRoute = suggestion.suggestionRoute
                    tripDirectionalPoints =
                        if (null == suggestion.myTrip) {
                            null
                        } else {
                            TripPoints(
                                suggestion.myTrip!!.origin,
                                suggestion.myTrip!!.destination,
                            )
                        }
                    tripToShowRoute = null
                    passengerOfDriverToShowData = null
                }

                else -> {
                    myRoute = null
                    tripDirectionalPoints = null
                    tripToShowRoute = null
                    passengerOfDriverToShowData = null
                }
            }

            // Outside trip history all four values are required. In trip history only this user's
            // route and points are needed, and the other two may be null.
            if ( (myRoute != null
                && tripDirectionalPoints != null
                && tripToShowRoute != null
                && passengerOfDriverToShowData != null
            ) || (isTripHistory
                && myRoute != null
                && tripDirectionalPoints != null)
            ) {
                emitUIModel(
                    isLoading = false,
                    showRoute = RouteHolder(
                        myRoute = myRoute,
                        tripDirectionalPoints = tripDirectionalPoints,
                        otherTripRoute = tripToShowRoute,
                        passengerOfDriverToShowData = passengerOfDriverToShowData,
                        clientIsPassenger = suggestion is DriverMatchHolder
                                || suggestion is DriverRequestHolder
                                || suggestion is PassengerRequestHolder
                    )
                )
            } else {
                emitUIModel(isLoading = false, error = ErrorResponse())
            }
        }

    fun goToSuggestionInfo(
        suggestion: Suggestion
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        emitUIModel(goToSuggestionDetails = suggestion)
    }

    fun switchTripMode() = viewModelScope.launch(Dispatchers.IO) {
        // The later trip!! calls depend on this check. A null trip emits the error without ever
        // setting loading.
        if (null == trip) {
            emitUIModel(error = ErrorResponse())
            return@launch
        } else {
            this@TripDetailsViewModel.emitUIModel(isLoading = true)
        }

        // The current trip type chooses which switch endpoint is called.
        val tryTripSwitch = when (isDriverTrip()) {
            false -> commutesApi.switchPassengerTrip(trip!!.id)
            true -> commutesApi.switchDriverTrip(trip!!.id)
        }
        if (!tryTripSwitch.isSuccessful) {
            val errorBody = tryTripSwitch.errorBody()
            // A failed call with no error body emits a null error, with loading cleared.
            val newError = if (null != errorBody) Gson().fromJson(
                errorBody.string(),
                ErrorResponse::class.java
            ) else null
            this@TripDetailsViewModel.emitUIModel(isLoading = false, error = newError)
            return@launch
        }

        // The body is tested against both commute types. Origin and destination are carried over
        // from the previous trip. If the body matches neither type, trip keeps its old value, but
        // the switch is still reported.
        val tripDriver = tryTripSwitch.body() as? CommuteDriver
        if (null != tripDriver) {
            trip = TripDriver(tripDriver, trip!!.origin, trip!!.destination)
        }

        val tripPassenger = tryTripSwitch.body() as? CommutePassenger
        if (null != tripPassenger) {
            trip = TripPassenger(tripPassenger, trip!!.origin, trip!!.destination)
        }

        // The switch is reported first, and then the trip info is loaded again for the updated
        // trip.
        this@TripDetailsViewModel.emitUIModel(switchedTrip = true)
        this@TripDetailsViewModel.getTripInfo(trip!!)
    }

}
