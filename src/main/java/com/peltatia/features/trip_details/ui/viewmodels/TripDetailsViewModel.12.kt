package com.peltatia.features.trip_details.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import com.beldetro.pro.models.User
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.network.ErrorResponse
import com.peltatia.features.tripHistory.entities.PassengerInfoMatchHolder
import com.peltatia.features.tripHistory.entities.TripHistoryDataHolder
import com.peltatia.features.trip_details.entities.RouteHolder
import com.peltatia.features.trip_details.entities.Suggestion
import com.peltatia.features.trip_details.entities.TripDetailHolder
import com.peltatia.features.trip_details.entities.TripVerificationHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the trip-details screen state and pushes it to the UI as one TripDetailUIModel per update.
 */
class TripDetailsViewModel : BaseViewModel() {
    /**
     * Stays false until setIsTripHistory is called.
     */
    private var isTripHistory: Boolean = false
    private val _tripDetailLiveData = MutableLiveData<TripDetailUIModel>()
    /**
     * Same instance that emitUIModel writes to, so observers of this see every model it publishes.
     */
    val tripDetailLiveData: MutableLiveData<TripDetailUIModel> = _tripDetailLiveData
    private var tripHistoryDataHolder: TripHistoryDataHolder? = null

    fun getTripHistoryDataHolder(): TripHistoryDataHolder? {
        return this.tripHistoryDataHolder
    }

    private lateinit var payTransferStatus: String

    fun setPayTransferStatus(payTransferStatus: String) {
        this.payTransferStatus = payTransferStatus
    }

    /**
     * Throws UninitializedPropertyAccessException if read before setPayTransferStatus has been
     * called, since the field is lateinit with no initial value.
     */
    fun getPayTransferStatus(): String {
        return this.payTransferStatus
    }

    fun setIsTripHistory(isTripHistory: Boolean) {
        this.isTripHistory = isTripHistory
    }

    fun isTripHistory(): Boolean {
        return this.isTripHistory
    }

    // Publishes the combined UI model on the main thread.
    private suspend fun emitUIModel(
        showLoading: Boolean?,
        showSuggestionLoading: Boolean?,
        showTripDetail: TripDetailHolder?,
        showTripHistoryDetails: TripHistoryDataHolder?,
        showSuggestionsTripHistory: Triple<Any, List<PassengerInfoMatchHolder>, Boolean>?,
        showUpdatedList: TripDetailHolder?,
        showSuggestionsInfo: List<Suggestion>?,
        showRequestSentOrAccepted: Pair<UserType, Suggestion>?,
        showRequestDeclinedOrCanceled: Triple<UserType, Suggestion, Boolean>?,
        showSuggestionOnMap: RouteHolder?,
        showRequestedCardDialog: Boolean?,
        showRequestedCardVerification: Boolean?,
        showTripUpdated: Boolean?,
        showVerificationSuccessful: TripVerificationHolder?,
        showTripVerification: Boolean?,
        showTripFinished: Boolean?,
        goToSuggestionInfo: Suggestion?,
        goToChat: User?,
        goToProfile: Int?,
        goToEditTrip: Trip?,
        deletedTrip: Boolean?,
        startTripGeolocation: TripGeolocationDataHolder?,
        startTripWithoutGeolocation: TripGeolocationDataHolder?,
        showError: ErrorResponse?
    ) = withContext(Dispatchers.Main) {
        // Setting LiveData.value is only allowed on the main thread, which is why this runs inside
        // withContext(Dispatchers.Main). Each call builds a whole new model, so every argument
        // passed as null is null in what observers receive; earlier values are not carried over.
        _tripDetailLiveData.value = TripDetailUIModel(
            showLoading = showLoading,
            showSuggestionLoading = showSuggestionLoading,
            showTripDetail = showTripDetail,
            showTripHistoryDetails = showTripHistoryDetails,
            showSuggestionsTripHistory = showSuggestionsTripHistory,
            showUpdatedList = showUpdatedList,
            showSuggestionsInfo = showSuggestionsInfo,
            showRequestSentOrAccepted = showRequestSentOrAccepted,
            showRequestDeclinedOrCanceled = showRequestDeclinedOrCanceled,
            showSuggestionOnMap = showSuggestionOnMap,
            showRequestedCardDialog = showRequestedCardDialog,
            showRequestedCardVerification = showRequestedCardVerification,
            showTripUpdated = showTripUpdated,
            showVerificationSuccessful = showVerificationSuccessful,
            showTripVerification = showTripVerification,
            showTripFinished = showTripFinished,
            goToSuggestionInfo = goToSuggestionInfo,
            goToChat = goToChat,
            goToProfile = goToProfile,
            goToEditTrip = goToEditTrip,
            deletedTrip = deletedTrip,
            startTripGeolocation = startTripGeolocation,
            startTripWithoutGeolocation = startTripWithoutGeolocation,
            showError = showError
        )
    }

    companion object
}
