/*
 * Turns origin, stops and destination into "lat;lng" strings, fetches routes from the repository,
 * and maps each route to its decoded polyline points. On success the server's status code is kept;
 * a missing body becomes a 422 error with an empty body, and a failed call passes the server's
 * code and error body through.
 */
package com.peltatia.features.routine.create.domain.usecases

import com.google.android.gms.maps.model.LatLng
import com.peltatia.core.common.extensions.decodePoly
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.features.routine.create.domain.remote.CreateRoutineRepository
import com.peltatia.core.network.data.Route
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

class GetWaypointsUseCase(
    private val createRoutineRepository: CreateRoutineRepository
) {

    companion object {
        private const val ERROR_CODE = 422
    }

    suspend operator fun invoke(
        origin: LatLng,
        stop: List<LatLng>,
        destination: LatLng,
    ): Response<Map<Route, List<LatLng>>> {
        val callCoordinates = mutableListOf(
            "${origin.latitude};${origin.longitude}"
        )
        // Stops keep their given order between origin and destination, so two stops give four
        // coordinate strings.
        callCoordinates.addAll(stop.map { "${it.latitude};${it.longitude}" })
        callCoordinates.add("${destination.latitude};${destination.longitude}")
        val responseSteps = createRoutineRepository.getRoute(callCoordinates)
        if (responseSteps.isSuccessful) {
            val mapResponse = responseSteps.body() ?: return Response.error(
                ERROR_CODE,
                emptyString().toResponseBody()
            )
            val map = mutableMapOf<Route, List<LatLng>>()
            mapResponse.forEach {
                // A route whose decoding throws is left out of the map; a null decode maps to an
                // empty list.
                try {
                    val decodedPoly = it.geometry.decodePoly() ?: emptyList()
                    map[it] = decodedPoly
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return Response.success(responseSteps.code(), map)
        } else {
            return Response.error(responseSteps.code(), responseSteps.errorBody()!!)
        }
    }
}
