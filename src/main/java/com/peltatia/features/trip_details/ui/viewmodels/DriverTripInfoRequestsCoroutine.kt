package com.peltatia.features.trip_details.ui.viewmodels

import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.features.trip_details.entities.DriverRequestHolder
import retrofit2.Response

/**
 * Encapsulates calling the [GetRequestsUseCase] for a driver trip, to instead retrieve driver requests for the desired driver trip
 */
class DriverTripInfoRequestsCoroutine(
    private val viewModel: TripDetailsViewModel,
    private val trip: TripDriver,
    private val userId: Int
) {
    /**
     * userId is forwarded alongside the TripDriver without checks. The Retrofit Response is
     * returned as is, so callers handle failures and null bodies.
     */
    suspend operator fun invoke(): Response<List<DriverRequestHolder>> {
        return viewModel.getRequestsUseCase(trip, userId)
    }
}
