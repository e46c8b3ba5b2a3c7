/*
 * Returns the verification list for a trip, asking the server only when the trip's
 * verificationStatus equals the REQUIRED value. Otherwise it returns a successful empty list
 * without a request. The passenger and driver overloads differ only in which endpoint they call.
 */
package com.peltatia.features.trip_details.domain.usecases

import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.core.domain.commutes.TripPassenger
import com.peltatia.core.domain.commutes.VerificationStatus
import com.peltatia.core.network.apis.VerificationsApi
import com.peltatia.core.network.data.VerificationDto
import retrofit2.Response

class GetVerificationsUseCase(private val verificationsApi: VerificationsApi) {
    suspend operator fun invoke(trip: TripPassenger): Response<List<VerificationDto>> {
        // Any other status yields an empty success. Callers therefore see the same result for "not
        // required" as for "required but none returned".
        return if (trip.verificationStatus != VerificationStatus.REQUIRED.value) {
            Response.success(emptyList())
        } else {
            verificationsApi.getPassengerVerifications(trip.id)
        }
    }

    suspend operator fun invoke(trip: TripDriver): Response<List<VerificationDto>> {
        return if (trip.verificationStatus != VerificationStatus.REQUIRED.value) {
            Response.success(emptyList())
        } else {
            verificationsApi.getDriverVerifications(trip.id)
        }
    }
}
