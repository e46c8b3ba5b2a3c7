/*
 * Fetches the Status and turns the HTTP response into a Result.
 */
package com.peltatia.features.home_refactored.domain.usecases

import com.peltatia.core.common.domain.repository.StatusRepository
import com.peltatia.core.common.network.data.Status

class GetStatusUseCase(
    private val statusRepository: StatusRepository
) {
    suspend operator fun invoke(): Result<Status> {
        val response = statusRepository.getStatus()
        // Success needs both a 2xx status and a non-null body, so an empty 2xx becomes a failure
        // carrying the HTTP message.
        return if (response.isSuccessful && response.body() != null) {
            Result.success(response.body()!!)
        } else {
            Result.failure(Exception(response.message()))
        }
    }
}
