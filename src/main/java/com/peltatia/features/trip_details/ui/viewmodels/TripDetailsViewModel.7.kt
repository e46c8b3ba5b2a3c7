package com.peltatia.features.trip_details.ui.viewmodels

import android.location.Location
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.network.ErrorResponse
import com.peltatia.core.network.apis.CoordinatesDto
import com.peltatia.core.network.apis.TripVerificationRequest
import com.peltatia.core.network.apis.VerificationsApi
import com.peltatia.core.network.data.VerificationDto
import com.peltatia.features.trip_details.entities.DriverRequestHolder
import com.peltatia.features.trip_details.entities.PassengerRequestHolder
import com.peltatia.features.trip_details.entities.RequestHolder
import com.peltatia.features.trip_details.entities.TripVerificationHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Sends a driver or passenger trip verification with the device coordinates and reports the
 * outcome through UI model emissions.
 */
class TripDetailsViewModel(
    private val verificationsApi: VerificationsApi
) : BaseViewModel() {

    fun goToProfile(userId: Int) = viewModelScope.launch(Dispatchers.IO) {
        emitUIModel(isLoading = false, goToProfile = userId)
        emitUIModel() // reset for next navigation
    }

    private var trip: Trip? = null

    private var editedTrip = false


    /**
     * Emits the current trip, which is null if none was set.
     */
    fun goToEditTrip() = viewModelScope.launch(Dispatchers.IO) {
        emitUIModel(isLoading = false, editTrip = trip)
        editedTrip = true
    }

    fun verificationRequest(
        traveller: RequestHolder,
        verificationId: Int?,
        location: Location,
        endTrip: Boolean
    ) =
        viewModelScope.launch(Dispatchers.IO) {
            // Every later path emits isLoading = false, so the spinner always clears.
            emitUIModel(isLoading = true)
            if (verificationId == null) {
                // A missing id fails before any network call, with an empty ErrorResponse.
                emitUIModel(isLoading = false, errorBody = ErrorResponse())
                return@launch
            }
            // Only driver and passenger holders reach the API. Any other RequestHolder yields null
            // and takes the generic error path below.
            val privateResponse: Response<VerificationDto>? = when (traveller) {
                is DriverRequestHolder -> verificationsApi.putDriverVerification(
                    traveller.myTrip.id, verificationId,
                    TripVerificationRequest(
                        1, CoordinatesDto(
                            location.latitude.toString(),
                            location.longitude.toString()
                        )
                    )
                )

                is PassengerRequestHolder -> verificationsApi.putPassengerVerification(
                    traveller.myTrip.id, verificationId,
                    TripVerificationRequest(
                        1, CoordinatesDto(
                            location.latitude.toString(),
                            location.longitude.toString()
                        )
                    )
                )

                else -> null
            }

            if (privateResponse == null) {
                emitUIModel(isLoading = false, errorBody = ErrorResponse())
                return@launch
            }
            if (privateResponse.isSuccessful) {
                emitUIModel(
                    isLoading = false,
                    verificationCompleted = trip?.let {
                        privateResponse.body()?.let { t ->
                            TripVerificationHolder(
                                t,
                                it
                            )
                        }
                    },
                    tripCompleted = endTrip
                )
            } else {
                // The error body is read with string(), so it is consumed here. If there is no
                // error body, the emitted errorBody is null.
                val errorResponse = privateResponse.errorBody()?.let { eValue ->
                    Gson().fromJson(eValue.string(), ErrorResponse::class.java)
                }

                emitUIModel(isLoading = false, errorBody = errorResponse)
            }
        }
}
