/*
 * Deletes a commute through the driver or passenger endpoint chosen by its runtime type and
 * reports the outcome as a kotlin.Result.
 */
package com.peltatia.features.home_refactored.domain.usecases

import com.peltatia.features.home_refactored.domain.remote.HomeRepository
import com.peltatia.features.home_refactored.entities.Commute
import com.peltatia.features.home_refactored.entities.DriverCommute

class DeleteCommuteUseCase(
    private val homeRepository: HomeRepository
) {
    suspend operator fun invoke(commute: Commute): kotlin.Result<Commute> {
        // Any Commute that is not a DriverCommute goes to the passenger endpoint.
        val response = if (commute is DriverCommute) {
            homeRepository.deleteDriverCommute(commute.id)
        } else {
            homeRepository.deletePassengerCommute(commute.id)
        }

        // A success returns the caller's own commute, not the response body, so a 2xx response
        // with no body still counts as a success.
        return if (response.isSuccessful) {
            kotlin.Result.success(commute)
        } else {
            kotlin.Result.failure(Exception(response.message()))
        }
    }
}
