/*
 * Fetches a passenger trip's verifications by passing the trip to the view model's verifications
 * use case, returning the raw Retrofit response so the caller handles the status and body.
 */
package com.peltatia.features.trip_details.ui.viewmodels

import com.peltatia.core.domain.commutes.TripPassenger
import com.peltatia.core.network.data.VerificationDto
import com.peltatia.features.trip_details.domain.usecases.GetVerificationsUseCase
import retrofit2.Response

class PassengerTripInfoVerificationsRequest(
    private val viewModel: TripDetailsViewModel,
    private val trip: TripPassenger,
) {
    suspend fun run(): Response<List<VerificationDto>> {
        val useCase: GetVerificationsUseCase = viewModel.getVerificationsUseCase
        return useCase(trip)
    }
}
