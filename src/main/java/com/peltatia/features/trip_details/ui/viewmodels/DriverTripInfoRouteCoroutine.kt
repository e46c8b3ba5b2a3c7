package com.peltatia.features.trip_details.ui.viewmodels

import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.core.network.data.Route
import retrofit2.Response

/**
 * Encapsulates calling the [GetRouteDetailsUseCase] for a driver trip, to instead retrieve route details for the desired driver trip
 */
class DriverTripInfoRouteCoroutine(
    private val viewModel: TripDetailsViewModel,
    private val trip: TripDriver
) {
    suspend operator fun invoke(): Response<Route> {
        // The route use case takes its id as a String, so the trip's routeId is converted with
        // toString() first.
        return viewModel.getRouteDetailsUseCase(trip.routeId.toString())
    }
}
