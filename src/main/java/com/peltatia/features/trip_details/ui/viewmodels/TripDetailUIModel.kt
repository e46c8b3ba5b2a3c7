package com.peltatia.features.trip_details.ui.viewmodels

import com.beldetro.pro.models.User
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.network.ErrorResponse
import com.peltatia.features.tripHistory.entities.PassengerInfoMatchHolder
import com.peltatia.features.tripHistory.entities.TripHistoryDataHolder
import com.peltatia.features.trip_details.entities.RouteHolder
import com.peltatia.features.trip_details.entities.Suggestion
import com.peltatia.features.trip_details.entities.TripDetailHolder
import com.peltatia.features.trip_details.entities.TripVerificationHolder

/**
 * Every field is nullable and has no default, so each construction must pass all of them, with
 * null for those that don't apply. As a data class, equal values give equal instances, and copy()
 * changes chosen fields. The Any? in showSuggestionsTripHistory is untyped, so readers must cast
 * it.
 */
data class TripDetailUIModel(
    val showLoading: Boolean?,
    val showSuggestionLoading: Boolean?,
    val showTripDetail: TripDetailHolder?,
    val showTripHistoryDetails: TripHistoryDataHolder?,
    val showSuggestionsTripHistory: Triple<Any?, List<PassengerInfoMatchHolder>, Boolean>?,
    val showUpdatedList: TripDetailHolder?,
    val showSuggestionsInfo: List<Suggestion>?,
    val showRequestSentOrAccepted: Pair<UserType, Suggestion>?,
    val showRequestDeclinedOrCanceled: Triple<UserType, Suggestion, Boolean>?,
    val showSuggestionOnMap: RouteHolder?,
    val showRequestedCardDialog: Boolean?,
    val showRequestedCardVerification: Boolean?,
    val showTripUpdated: Boolean?,
    val showVerificationSuccessful: TripVerificationHolder?,
    val showTripVerification: Boolean?,
    val showTripFinished: Boolean?,
    val goToSuggestionInfo: Suggestion?,
    val goToChat: User?,
    val goToProfile: Int?,
    val goToEditTrip: Trip?,
    val deletedTrip: Boolean?,
    val startTripGeolocation: TripGeolocationDataHolder?,
    val startTripWithoutGeolocation: TripGeolocationDataHolder?,
    val showError: ErrorResponse?
)
