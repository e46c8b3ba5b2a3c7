package com.peltatia.features.trip_details.ui.viewmodels

import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.core.network.data.VerificationDto
import retrofit2.Response

/**
 * Encapsulates calling the [GetVerificationsUseCase] for a driver trip, to instead retrieve driver verifications for the desired driver trip
 */
class DriverTripInfoVerificationsCoroutine(
    private val viewModel: TripDetailsViewModel,
    private val trip: TripDriver
) {
    /**
     * No mapping happens here: the Retrofit Response is returned unchanged, so callers must check
     * success and a possibly null body.
     */
    suspend operator fun invoke(): Response<List<VerificationDto>> {
        return viewModel.getVerificationsUseCase(trip)
    }
}
