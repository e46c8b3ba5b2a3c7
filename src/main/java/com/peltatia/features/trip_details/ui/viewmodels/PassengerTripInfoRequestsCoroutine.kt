package com.peltatia.features.trip_details.ui.viewmodels

import com.peltatia.core.domain.commutes.TripPassenger
import com.peltatia.features.trip_details.entities.PassengerRequestHolder
import retrofit2.Response

/**
 * Encapsulates calling the [GetRequestsUseCase] for a passenger trip, to instead retrieve passenger requests for the desired passenger trip
 */
class PassengerTripInfoRequestsCoroutine (
    private val viewModel: TripDetailsViewModel,
    private val trip: TripPassenger,
    private val userId: Int
) {
    /**
     * userId is forwarded with the TripPassenger. The Retrofit Response comes back unchanged, so
     * callers check success and a null body.
     */
    suspend operator fun invoke(): Response<List<PassengerRequestHolder>> {
        return viewModel.getRequestsUseCase(trip, userId)
    }
}
