/*
 * Looks up routes from a list of waypoints or by route id.
 */
package com.peltatia.core.network.apis

import com.peltatia.core.network.data.Route
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RoutesApi {
    /**
     * Each list element becomes its own waypoints[] query parameter, in list order.
     */
    @GET("/routes")
    suspend fun getRoutes(@Query("waypoints[]") query: List<String>): Response<List<Route>>

    @GET("/routes/{routeId}")
    suspend fun getRouteDetails(@Path("routeId") routeId: String): Response<Route>
}
