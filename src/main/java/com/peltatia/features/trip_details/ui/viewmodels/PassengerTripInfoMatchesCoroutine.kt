package com.peltatia.features.trip_details.ui.viewmodels

import com.peltatia.core.domain.commutes.TripPassenger
import com.peltatia.features.trip_details.entities.DriverMatchHolder
import retrofit2.Response

/**
 * Encapsulates calling the [GetMatchesUseCase] for a passenger trip, to instead retrieve driver matches for the desired passenger trip
 */
class PassengerTripInfoMatchesCoroutine(
    private val viewModel: TripDetailsViewModel,
    private val trip: TripPassenger
) {
    /**
     * Because the trip is a TripPassenger, the same getMatchesUseCase call yields driver matches.
     * The Response is returned without unwrapping.
     */
    suspend operator fun invoke(): Response<List<DriverMatchHolder>> {
        return viewModel.getMatchesUseCase(trip)
    }
}
