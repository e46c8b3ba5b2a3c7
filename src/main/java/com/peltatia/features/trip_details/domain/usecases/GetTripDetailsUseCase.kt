/*
 * Loads one trip's details for a passenger or a driver, then looks up its origin and destination
 * addresses and wraps them in a TripPassenger or TripDriver. The current user id is read first,
 * because the address lookups need it. Then the trip request runs, followed by two address
 * requests made one after the other. A failed trip request passes its own status code and error
 * body through. Every other failure this code detects becomes a 422 with an empty body.
 */
package com.peltatia.features.trip_details.domain.usecases

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.core.domain.commutes.TripPassenger
import com.peltatia.core.network.apis.AddressApi
import com.peltatia.core.network.apis.CommutesApi
import com.peltatia.features.trip_details.ui.viewmodels.UserType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

class GetTripDetailsUseCase(
    private val commutesApi: CommutesApi,
    private val addressApi: AddressApi,
    private val getUserUseCase: GetUserUseCase,
) {

    /**
     * If getId yields null, no network request is made at all. Any branch that ends early returns
     * the error Response instead of throwing.
     */
    suspend operator fun invoke(tripId: Int, userType: UserType): Response<Trip> {
        val userId = getUserUseCase.getId() ?: return Response.error(
            DEFAULT_ERROR_CODE,
            emptyString().toResponseBody()
        )

        return when (userType) {
            UserType.PASSENGER -> {
                val tripResponse = commutesApi.getPassengerTripDetail(tripId)
                // The server's status code is forwarded, so callers can tell an upstream failure
                // from the local 422. An empty body stands in when errorBody is null.
                if (!tripResponse.isSuccessful) {
                    return Response.error(
                        tripResponse.code(),
                        tripResponse.errorBody() ?: emptyString().toResponseBody()
                    )
                }
                // A successful response with no body still counts as a failure.
                val trip = tripResponse.body() ?: return Response.error(
                    DEFAULT_ERROR_CODE,
                    emptyString().toResponseBody()
                )
                // The links map must hold both "origin" and "destination" entries with an id. A
                // null map, a missing key or a null id aborts with 422 before any address request
                // is sent.
                val pickupRouteLink = trip.links?.get("origin")
                val pickupAddressId = pickupRouteLink?.id ?: return Response.error(
                    DEFAULT_ERROR_CODE,
                    emptyString().toResponseBody()
                )
                val destinationRouteLink = trip.links?.get("destination")
                val destinationAddressId = destinationRouteLink?.id ?: return Response.error(
                    DEFAULT_ERROR_CODE,
                    emptyString().toResponseBody()
                )
                // Both address requests are always issued, even if the first one fails, because
                // success is checked only after both return.
                val pickupAddressResponse = addressApi.getAddress(userId, pickupAddressId)
                val destinationAddressResponse = addressApi.getAddress(userId, destinationAddressId)

                val pickupAddressBody = pickupAddressResponse.body()
                val destinationAddressBody = destinationAddressResponse.body()

                // Both lookups must succeed and carry a body. If either fails, the other result is
                // discarded and the caller gets 422, not the address endpoint's own status code.
                if (pickupAddressResponse.isSuccessful && pickupAddressBody != null
                    && destinationAddressResponse.isSuccessful && destinationAddressBody != null
                ) {
                    Response.success(
                        TripPassenger(
                            commute = trip,
                            origin = pickupAddressBody.toAddressHolder(),
                            destination = destinationAddressBody.toAddressHolder(),
                        )
                    )
                } else {
                    Response.error(DEFAULT_ERROR_CODE, emptyString().toResponseBody())
                }
            }

            // Mirrors the passenger branch, but uses the driver trip endpoint and builds a
            // TripDriver. A change to one branch usually needs the same change in the other.
            UserType.DRIVER -> {
                val tripResponse = commutesApi.getDriverTripDetail(tripId)
                if (!tripResponse.isSuccessful) {
                    return Response.error(
                        tripResponse.code(),
                        tripResponse.errorBody() ?: emptyString().toResponseBody()
                    )
                }
                val trip = tripResponse.body() ?: return Response.error(
                    DEFAULT_ERROR_CODE,
                    emptyString().toResponseBody()
                )
                val originRouteLink = trip.links?.get("origin")
                val originAddressId = originRouteLink?.id ?: return Response.error(
                    DEFAULT_ERROR_CODE,
                    emptyString().toResponseBody()
                )
                val destinationRouteLink = trip.links?.get("destination")
                val destinationAddressId = destinationRouteLink?.id ?: return Response.error(
                    DEFAULT_ERROR_CODE,
                    emptyString().toResponseBody()
                )
                val originAddressResponse = addressApi.getAddress(userId, originAddressId)
                val destinationAddressResponse = addressApi.getAddress(userId, destinationAddressId)

                val originAddressBody = originAddressResponse.body()
                val destinationAddressBody = destinationAddressResponse.body()

                if (originAddressResponse.isSuccessful && originAddressBody != null
                    && destinationAddressResponse.isSuccessful && destinationAddressBody != null
                ) {
                    Response.success(
                        TripDriver(
                            commute = trip,
                            origin = originAddressBody.toAddressHolder(),
                            destination = destinationAddressBody.toAddressHolder(),
                        )
                    )
                } else {
                    Response.error(DEFAULT_ERROR_CODE, emptyString().toResponseBody())
                }
            }

            // No trip or address request is made here. Only the user id lookup has already run.
            UserType.NONE -> {
                Response.error(DEFAULT_ERROR_CODE, emptyString().toResponseBody())
            }
        }
    }

    companion object {
        /**
         * Status code for every failure detected locally. For example, a trip request answered
         * with 404 reaches the caller as 404. A 200 trip whose links lack "destination" reaches
         * the caller as 422.
         */
        private const val DEFAULT_ERROR_CODE = 422
    }
}
