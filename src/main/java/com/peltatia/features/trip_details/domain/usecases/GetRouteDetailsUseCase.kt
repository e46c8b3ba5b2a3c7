/*
 * Fetches one route by id through RoutesApi and returns the Retrofit Response unchanged, whether
 * it succeeded or failed.
 */
package com.peltatia.features.trip_details.domain.usecases

import com.peltatia.core.network.apis.RoutesApi
import com.peltatia.core.network.data.Route
import retrofit2.Response

class GetRouteDetailsUseCase(private val routesApi: RoutesApi) {
    suspend operator fun invoke(routeId: String): Response<Route> {
        return routesApi.getRouteDetails(routeId)
    }
}
