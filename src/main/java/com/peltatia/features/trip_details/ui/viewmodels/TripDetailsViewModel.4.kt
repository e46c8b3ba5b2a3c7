package com.peltatia.features.trip_details.ui.viewmodels

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.network.ErrorResponse
import com.peltatia.core.network.apis.RequestApi
import com.peltatia.features.trip_details.entities.DriverMatchHolder
import com.peltatia.features.trip_details.entities.DriverRequestHolder
import com.peltatia.features.trip_details.entities.PassengerMatchHolder
import com.peltatia.features.trip_details.entities.PassengerRequestHolder
import com.peltatia.features.trip_details.entities.Suggestion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TripDetailsViewModel(
    private val requestApi: RequestApi
) : BaseViewModel() {

    private var currentSuggestions: List<Suggestion> = listOf()

    // Cancels or declines the request behind the suggestion and turns it back into a match.
    fun negativeAction(suggestion: Suggestion) = viewModelScope.launch(Dispatchers.IO) {
        // Every path below emits again with showLoading = false, so the loading state is cleared.
        emitUIModel(showLoading = true)
        if (suggestion is DriverRequestHolder) {
            var moveToPending = true
            val response = when {
                // Without a commute id no call is made and the response stays null, which ends in
                // the generic error below.
                suggestion.commute.id != null -> {
                    val requestId = suggestion.commute.id!!
                    // A received request that is still unaccepted is declined. Every other
                    // request, whether sent by this user or already accepted, is cancelled.
                    if (suggestion.isReceivedRequest && !suggestion.isAccepted) {
                        requestApi.declineDriverRequest(requestId, suggestion.id, true)

                    } else {
                        requestApi.cancelDriverRequest(requestId, suggestion.id, true)
                    }
                }
                else -> null
            }
            if (response == null) moveToPending = false
            else if (response.isSuccessful) {
                if (response.body() != null) {
                    val newSuggestion = suggestion.run {
                        // The driver match keeps the route returned by the server as its full
                        // route. The passenger match built below takes no server data.
                        DriverMatchHolder(
                            matchId = suggestion.matchId,
                            photoUrl = photoUrl,
                            companyUrl = companyUrl,
                            name = suggestion.name,
                            isFavorite = isFavorite,
                            diffTime = diffTime,
                            price = price,
                            discount = discount,
                            points = points,
                            route = suggestionRoute,
                            myTrip = myTrip,
                            commute = commute,
                            ratings = ratings,
                            suggestionFullRoute = response.body()!!.route
                        )
                    }
                    // Only the entry with the same id is swapped. If no entry matches, the list
                    // keeps its contents.
                    currentSuggestions = currentSuggestions.map {
                        if (it.id == suggestion.id) newSuggestion else it
                    }
                    // The third value is true on the cancel path (a request this user sent, or one
                    // already accepted) and false when a received request was declined.
                    emitUIModel(
                        showLoading = false,
                        newSuggestions = Triple(
                            UserType.DRIVER,
                            newSuggestion,
                            !suggestion.isReceivedRequest || suggestion.isAccepted))
                }
                else moveToPending = false
            }
            else {
                // The error body is read as JSON into ErrorResponse. With no body, the emitted
                // error is null.
                emitUIModel(
                    showLoading = false,
                    errorResponse = (response.errorBody()?.string()
                        ?.let { Gson().fromJson(it, ErrorResponse::class.java) })
                )
            }
            // Reached when there is no commute id or when a successful response has an empty body.
            // An unsuccessful response leaves the flag true, so only the parsed error is emitted
            // for it.
            if (!moveToPending) {
                emitUIModel(
                    showLoading = false,
                    errorResponse = ErrorResponse()
                )
            }
        }
        else if (suggestion is PassengerRequestHolder) {
            var moveToSuggestions = true
            val response = when {
                suggestion.commute.id != null -> {
                    val requestId = suggestion.commute.id!!
                    if (suggestion.isReceivedRequest && !suggestion.isAccepted) {
                        requestApi.declinePassengerRequest(requestId, suggestion.id, true)
                    } else {
                        requestApi.cancelPassengerRequest(requestId, suggestion.id, true)
                    }
                }
                else -> null
            }
            if (response == null) moveToSuggestions = false
            else if (response.isSuccessful) {
                when {
                    // An empty body is treated like a missing response and falls through to the
                    // generic error.
                    response.body() == null -> moveToSuggestions = false
                    else -> {
                        val newSuggestion = suggestion.run {
                            PassengerMatchHolder(
                                matchId = matchId,
                                photoUrl = photoUrl,
                                companyUrl = companyUrl,
                                name = name,
                                isFavorite = isFavorite,
                                diffTime = diffTime,
                                price = price,
                                discount = discount,
                                points = points,
                                route = suggestionRoute,
                                myTrip = myTrip,
                                commute = commute,
                                ratings = ratings
                            )
                        }
                        currentSuggestions = currentSuggestions.map {
                            if (it.id == suggestion.id) newSuggestion else it
                        }
                        emitUIModel(
                            showLoading = false,
                            newSuggestions = Triple(
                                UserType.PASSENGER,
                                newSuggestion,
                                !suggestion.isReceivedRequest || suggestion.isAccepted
                            )
                        )
                    }
                }
            }
            else {
                emitUIModel(
                    showLoading = false,
                    errorResponse = (response.errorBody()?.string()?.let {
                        Gson().fromJson(
                            it,
                            ErrorResponse::class.java
                        )
                    })
                )
            }
            if (!moveToSuggestions) {
                emitUIModel(
                    showLoading = false,
                    errorResponse = ErrorResponse()
                )
            }
        }
    }

}
