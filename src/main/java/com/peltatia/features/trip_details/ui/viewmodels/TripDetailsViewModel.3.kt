package com.peltatia.features.trip_details.ui.viewmodels

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.extensions.isPaymentsFeatureEnabled
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.network.ErrorResponse
import com.peltatia.core.network.apis.RequestApi
import com.peltatia.core.network.data.CommuteDriver
import com.peltatia.features.trip_details.entities.DriverMatchHolder
import com.peltatia.features.trip_details.entities.DriverRequestHolder
import com.peltatia.features.trip_details.entities.MatchHolder
import com.peltatia.features.trip_details.entities.PassengerRequestHolder
import com.peltatia.features.trip_details.entities.RequestHolder
import com.peltatia.features.trip_details.entities.Suggestion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the trip being viewed and the suggestions shown for it, and turns a positive action on a
 * suggestion into a send-request or accept-request call.
 */
class TripDetailsViewModel(
    private val requestApi: RequestApi,

    ) : BaseViewModel<TripDetailsUIModel>() {

    /**
     * Stays null until a trip is set, and positiveAction fails straight away with an empty
     * ErrorResponse while it is null.
     */
    private var trip: Trip? = null

    /**
     * Entries are matched by id when a request is created or accepted, so the replaced entry keeps
     * its position and the list keeps its size.
     */
    private var currentSuggestions: List<Suggestion> = emptyList()

    /**
     * Sends a request for a match suggestion or accepts a received request,
     * checking the payment card first when there is a fare to pay.
     */
    fun positiveAction(context: Context, suggestion: Suggestion, isRecurrent: Boolean) =
        viewModelScope.launch(Dispatchers.IO) {
            // Checked before the loading state is emitted, so a missing trip never shows a
            // spinner.
            if (trip == null)
                return@launch emitUIModel(errorData = ErrorResponse())

            emitUIModel(isLoading = true)

            when (suggestion) {
                is MatchHolder -> {

                    // A match without a commute id cannot be requested, so loading is cleared and
                    // an empty error is emitted.
                    val commuteId = suggestion.commute?.id ?: run {
                        emitUIModel(isLoading = false, errorData = ErrorResponse())
                        return@launch
                    }

                    // The card is checked only for a driver's commute that has a discount and only
                    // while payments are enabled.
                    if (suggestion.discount != null && isPaymentsFeatureEnabled(context) && suggestion.commute is CommuteDriver) {
                        // Fare is price minus discount: price 5.0 and discount 2.0 give 3.0, so
                        // the card is checked, while a discount of 5.0 or more gives 0 or less and
                        // skips the check.
                        var fare = suggestion.price?.minus(suggestion.discount!!)!!
                        if (fare > 0) {
                            // When validation fails the coroutine stops here and no request is
                            // sent.
                            val validationSuccessful = validateCard()
                            if (!validationSuccessful) {
                                return@launch
                            }
                        }
                    }

                    // The request goes to the other side's role, so a trip that is not a driver
                    // trip sends a driver request.
                    val response = if (!isDriverTrip()) {
                        requestApi.createDriverRequest(
                            commuteId,
                            trip!!.id,
                            isRecurrent
                        )
                    } else {
                        requestApi.createPassengerRequest(
                            commuteId,
                            trip!!.id,
                            isRecurrent
                        )
                    }

                    // A failed response has its error body parsed into ErrorResponse, and with no
                    // error body the emitted error data is null.
                    if (!response.isSuccessful) {
                        emitUIModel(
                            isLoading = false,
                            errorData =
                            response.errorBody()?.let {
                                // The error body is read here with string(), which consumes the
                                // response body, so it can be read only once.
                                Gson().fromJson(
                                    it.string(),
                                    ErrorResponse::class.java
                                )
                            }
                        )
                        return@launch
                    }

                    // A successful response with no body is treated as an error, because the
                    // holder below needs the request's id and flags.
                    val requestResponse = response.body() ?: run {
                        emitUIModel(isLoading = false, errorData = ErrorResponse())
                        return@launch
                    }

                    // Status, price, discount, route and recurrence come from the server's
                    // response, while identity and display fields come from the suggestion.
                    val canceledRequest =
                        if (suggestion is DriverMatchHolder)
                            DriverRequestHolder(
                                requestId = requestResponse.id,
                                suggestionId = suggestion.id,
                                name = suggestion.name,
                                photoUrl = suggestion.photoUrl,
                                companyUrl = suggestion.companyUrl,
                                isFavorite = suggestion.isFavorite,
                                isAccepted = requestResponse.isAccepted,
                                isCanceled = requestResponse.isCanceled,
                                isRejected = requestResponse.isRejected,
                                isReceivedRequest = false,
                                extraTime = requestResponse.extraTime,
                                price = requestResponse.price,
                                discount = requestResponse.discount,
                                fare = requestResponse,
                                points = suggestion.points,
                                myTrip = suggestion.myTrip,
                                initialPoints = requestResponse.route,
                                commute = suggestion.commute,
                                isRecurrent = requestResponse.isRecurrent,
                                rating = suggestion.ratings
                            )
                        else
                            PassengerRequestHolder(
                                requestId = requestResponse.id,
                                suggestionId = suggestion.id,
                                name = suggestion.name,
                                photoUrl = suggestion.photoUrl ?: emptyString(),
                                companyUrl = suggestion.companyUrl ?: emptyString(),
                                isFavorite = suggestion.isFavorite ?: false,
                                isAccepted = requestResponse.isAccepted,
                                isCanceled = requestResponse.isCanceled,
                                isRejected = requestResponse.isRejected,
                                isReceivedRequest = false,
                                extraTime = requestResponse.extraTime,
                                price = requestResponse.price,
                                discount = requestResponse.discount,
                                fare = requestResponse,
                                points = suggestion.points!!,
                                myTrip = suggestion.myTrip!!,
                                commuteRoute = suggestion.suggestionRoute!!,
                                commute = suggestion.commute!!,
                                initialPoints = requestResponse.route,
                                isRecurrent = requestResponse.isRecurrent,
                                rating = suggestion.ratings
                            )

                    // Swaps the tapped match for its new request holder, and if no entry has that
                    // id the list stays the same.
                    currentSuggestions = currentSuggestions.map {
                        if (it.id == suggestion.id)
                            canceledRequest
                        else
                            it
                    }

                    // The user type follows the suggestion's kind: DriverMatchHolder gives DRIVER
                    // and any other match gives PASSENGER.
                    emitUIModel(isLoading = false, request = Pair(
                        if (suggestion is DriverMatchHolder)
                            UserType.DRIVER
                        else
                            UserType.PASSENGER, canceledRequest
                    )
                    )
                }
                is RequestHolder -> {
                    // The commute is always present on a received request, but its id may still be
                    // null, which ends the action with an empty error.
                    val commuteId = suggestion.commute.id ?: run {
                        emitUIModel(isLoading = false, errorData = ErrorResponse())
                        return@launch
                    }

                    // No null check on the discount here, unlike the match branch; the same fare
                    // rule applies, so price 4.0 and discount 1.0 give 3.0 and the card is
                    // checked.
                    if (isPaymentsFeatureEnabled(context) && suggestion.commute is CommuteDriver) {
                        var fare = suggestion.price - suggestion.discount
                        if (fare > 0) {
                            val validationSuccessful = validateCard()
                            if (!validationSuccessful) {
                                return@launch
                            }
                        }
                    }

                    // A DriverRequestHolder is accepted through the driver endpoint and any other
                    // request through the passenger endpoint.
                    val response =
                        if (suggestion is DriverRequestHolder) {
                            requestApi.acceptDriverRequest(
                                commuteId,
                                suggestion.id,
                                true,
                                isRecurrent
                            )
                        } else {
                            requestApi.acceptPassengerRequest(
                                commuteId,
                                suggestion.id,
                                true,
                                isRecurrent
                            )
                        }

                    if (!response.isSuccessful) {
                        emitUIModel(
                            isLoading = false,
                            errorData =
                            response.errorBody()?.let {
                                Gson().fromJson(
                                    it.string(),
                                    ErrorResponse::class.java
                                )
                            }
                        )
                        return@launch
                    }

                    val requestResponse = response.body() ?: run {
                        emitUIModel(isLoading = false, errorData = ErrorResponse())
                        return@launch
                    }

                    val canceledRequest =
                        if (suggestion is DriverRequestHolder)
                            // suggestionId takes matchId, so the new holder points back to the
                            // original match and not to this request's id.
                            DriverRequestHolder(
                                requestId = requestResponse.id,
                                suggestionId = suggestion.matchId,
                                name = suggestion.name,
                                photoUrl = suggestion.photoUrl,
                                companyUrl = suggestion.companyUrl,
                                isFavorite = suggestion.isFavorite,
                                isAccepted = requestResponse.isAccepted,
                                isCanceled = requestResponse.isCanceled,
                                isRejected = requestResponse.isRejected,
                                isReceivedRequest = suggestion.isReceivedRequest,
                                extraTime = requestResponse.extraTime,
                                price = requestResponse.price,
                                discount = requestResponse.discount,
                                fare = requestResponse,
                                points = suggestion.points,
                                myTrip = suggestion.myTrip,
                                initialPoints = requestResponse.route,
                                commute = suggestion.commute,
                                isRecurrent = requestResponse.isRecurrent,
                                rating = suggestion.ratings
                            )
                        else
                            PassengerRequestHolder(
                                requestId = requestResponse.id,
                                suggestionId = suggestion.matchId,
                                name = suggestion.name,
                                photoUrl = suggestion.photoUrl,
                                companyUrl = suggestion.companyUrl,
                                isFavorite = suggestion.isFavorite,
                                isAccepted = requestResponse.isAccepted,
                                isCanceled = requestResponse.isCanceled,
                                isRejected = requestResponse.isRejected,
                                isReceivedRequest = suggestion.isReceivedRequest,
                                extraTime = requestResponse.extraTime,
                                price = requestResponse.price,
                                discount = requestResponse.discount,
                                fare = requestResponse,
                                points = suggestion.points,
                                myTrip = suggestion.myTrip,
                                commuteRoute = suggestion.suggestionRoute,
                                commute = suggestion.commute,
                                initialPoints = requestResponse.route,
                                isRecurrent = requestResponse.isRecurrent,
                                rating = suggestion.ratings
                            )

                    // The received request is found by its own id and replaced in place with the
                    // accepted holder.
                    currentSuggestions = currentSuggestions.map {
                        if (it.id == suggestion.id)
                            canceledRequest
                        else
                            it
                    }

                    emitUIModel(isLoading = false, request = Pair(
                        if (suggestion is DriverRequestHolder)
                            UserType.DRIVER
                        else UserType.PASSENGER,
                        canceledRequest
                    ))
                }
            }
        }

}
