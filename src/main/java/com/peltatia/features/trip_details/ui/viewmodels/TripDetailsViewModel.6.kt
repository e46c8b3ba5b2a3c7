package com.peltatia.features.trip_details.ui.viewmodels

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.network.data.CommutePassenger
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.core.domain.commutes.TripPassenger
import com.peltatia.core.features.chat.BeldeTro
import com.peltatia.core.network.ErrorResponse
import com.peltatia.core.network.apis.CommutesApi
import com.peltatia.core.network.data.CommuteDriver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TripDetailsViewModel : BaseViewModel() {
    private var trip: Trip? = null
    private val commutesApi: CommutesApi
    private val beldeTro: BeldeTro

    fun enableDisableTrip(enable: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        // Without a loaded trip, an empty ErrorResponse is emitted and no request is sent.
        if (trip == null) {
            emitUIModel(error = ErrorResponse())
            return@launch
        }
        emitUIModel(shouldShowProgressBar = true)

        val apiResponse = with(trip!!) {
            // The status endpoints take the recurrence and enabled flags as 0 or 1 rather than
            // booleans.
            val isRecurrentInt = if (this.isRecurrent) 1 else 0
            val isEnabledInt = if (enable) 1 else 0
            when {
                !isDriverTrip() -> commutesApi.updatePassengerTripActiveStatus(
                    this.id,
                    isRecurrentInt,
                    isEnabledInt
                )
                else -> commutesApi.updateDriverTripActiveStatus(this.id, isRecurrentInt, isEnabledInt)
            }
        }
        if (!apiResponse.isSuccessful) {
            // Stays null when there is no error body, so a failure may emit a null error.
            var errorResponse: ErrorResponse? = null
            if (apiResponse.errorBody() != null) {
                errorResponse = Gson().fromJson(
                    apiResponse.errorBody()!!.string(),
                    ErrorResponse::class.java
                )
            }
            emitUIModel(shouldShowProgressBar = false, error = errorResponse)
            return@launch
        }
        // The response body may be driver or passenger data. The trip is rebuilt from whichever
        // type matches, keeping the current origin and destination. If it matches neither, the old
        // trip stays.
        val commuteDriver = (apiResponse.body() as? CommuteDriver)
        if (commuteDriver != null) trip = TripDriver(commuteDriver, trip!!.origin, trip!!.destination)

        val commutePassenger = (apiResponse.body() as? CommutePassenger)
        if (commutePassenger != null) trip = TripPassenger(
            commutePassenger,
            trip!!.origin,
            trip!!.destination
        )

        // Hides the current UI, then reloads the details from the rebuilt trip.
        emitUIModel(shouldHideUI = true)
        getTripInfo(trip!!)
    }

    fun deleteTrip() = viewModelScope.launch(Dispatchers.IO) {
        if (trip == null) {
            emitUIModel(error = ErrorResponse())
            return@launch
        }
        emitUIModel(shouldShowProgressBar = true)
        val apiResponse = when {
            !isDriverTrip() -> commutesApi.deletePassengerTrip(trip!!.id)
            else -> commutesApi.deleteDriverTrip(trip!!.id)
        }
        if (apiResponse.isSuccessful) {
            emitUIModel(shouldShowProgressBar = false, shouldNavigateBack = true)
            return@launch
        }
        var errorResponse: ErrorResponse? = null
        if (apiResponse.errorBody() != null) {
            errorResponse = Gson().fromJson(
                apiResponse.errorBody()!!.string(),
                ErrorResponse::class.java
            )
        }
        emitUIModel(shouldShowProgressBar = false, error = errorResponse)
    }

    fun goToChat(userId: Int) = viewModelScope.launch(Dispatchers.IO) {
        emitUIModel(shouldShowProgressBar = true)
        // The chat lookup takes the user id as a string. The handler receives the result.
        beldeTro.getUserInfo(userId.toString(), GoToChatUserInfoHandler(this@TripDetailsViewModel))
    }

}
