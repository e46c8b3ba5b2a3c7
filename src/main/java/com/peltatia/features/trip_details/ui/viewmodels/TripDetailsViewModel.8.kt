package com.peltatia.features.trip_details.ui.viewmodels

import android.location.Location
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.core.domain.commutes.TripPassenger
import com.peltatia.core.network.ErrorResponse
import com.peltatia.core.network.apis.CoordinatesDto
import com.peltatia.core.network.apis.TripVerificationRequest
import com.peltatia.core.network.apis.VerificationsApi
import com.peltatia.features.trip_details.entities.TripVerificationHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TripDetailsViewModel(
    private val verificationsApi: VerificationsApi,
    private val getUserUseCase: GetUserUseCase
) : BaseViewModel() {

    private var trip: Trip? = null


    fun driverVerificationRequest(
        trip: Trip,
        verificationId: Int?,
        location: Location,
        endTrip: Boolean
    ) = viewModelScope.launch(Dispatchers.IO) {
        emitUIModel(true)
        // A null verificationId skips the network call and still emits false, so the loading state
        // started above is cleared and the error is shown.
        if (verificationId == null) return@launch emitUIModel(
            false,
            errorResponse = ErrorResponse()
        )

        val verificationRequest = TripVerificationRequest(
            verificationTypeId = 1,
            coordinates = CoordinatesDto(
                latitude = location.latitude.toString(),
                longitude = location.longitude.toString()
            )
        )
        val response = verificationsApi.putDriverVerification(
            tripId = trip.id, verificationId = verificationId, data = verificationRequest
        )

        if (response.isSuccessful) {
            // A successful response with an empty body still ends loading, but with a null holder;
            // endTrip is passed through unchanged.
            emitUIModel(
                false,
                driverVerificationHolder = response.body()?.let {
                    TripVerificationHolder(
                        verificationDto = it, trip = trip
                    )
                }, endTrip = endTrip
            )
        } else {
            emitUIModel(
                false,
                errorResponse = response.errorBody()?.run {
                    Gson().fromJson(
                        string(), ErrorResponse::class.java
                    )
                })
        }
    }

    fun clearUIActions() = viewModelScope.launch(Dispatchers.IO) { emitUIModel() }

    fun shouldStartGeolocation(
        verificationId: Int?,
        requestData: Any,
        isDriverOnlyVerification: Boolean,
        endTrip: Boolean
    ) = viewModelScope.launch(Dispatchers.IO) {
        val userId = getUserUseCase.getId()
        // nextTripId comes from whichever of TripDriver or TripPassenger the trip is; any other
        // type, or null, gives null and leads to the error branch.
        val nextTripId = trip.let { trip ->
            (trip as? TripDriver)?.nextTripId ?: (trip as? TripPassenger)?.nextTripId
        }
        // A null flag counts as no geolocation, so it falls through to ending the current trip.
        val nextTripHasGeolocalization = trip?.nextTripHasGeolocalization

        if (userId != null && nextTripId != null) {
            val tripGeolocationDataHolder = TripGeolocationDataHolder(
                userId,
                nextTripId,
                if (isDriverTrip()) UserType.DRIVER else UserType.PASSENGER,
                verificationId,
                requestData,
                isDriverOnlyVerification,
                endTrip
            )

            // Start geolocation for the next trip if it uses it, otherwise end the current trip
            if (nextTripHasGeolocalization == true) emitUIModel(
                startNextTripGeolocationHolder = tripGeolocationDataHolder
            )
            else emitUIModel(endCurrentTripHolder = tripGeolocationDataHolder)
        } else emitUIModel(
            errorResponse = ErrorResponse()
        )
    }

}
