package com.peltatia.features.trip_details.ui.viewmodels

import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.features.trip_details.entities.PassengerMatchHolder
import retrofit2.Response

/**
 * Encapsulates calling the [GetMatchesUseCase] for a driver trip, to instead retrieve passenger matches for the desired driver trip
 */
class DriverTripInfoMatchesCoroutine(
    private val viewModel: TripDetailsViewModel,
    private val trip: TripDriver
) {
    /**
     * Passing a TripDriver yields passenger matches. The Retrofit Response comes back unchanged,
     * so callers must handle failures and a null body.
     */
    suspend operator fun invoke(): Response<List<PassengerMatchHolder>> {
        return viewModel.getMatchesUseCase(trip)
    }
}
