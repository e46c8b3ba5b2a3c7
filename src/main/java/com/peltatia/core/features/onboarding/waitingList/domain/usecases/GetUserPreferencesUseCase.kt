/*
 * Fetches a user's preferences from the status repository and emits exactly one Result in a cold
 * flow. On success, the whole Response is passed through rather than just its body.
 */
package com.peltatia.core.features.onboarding.waitingList.domain.usecases

import com.peltatia.core.common.domain.repository.StatusRepository
import com.peltatia.core.features.onboarding.waitingList.entities.UserPreferencesResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import retrofit2.Response

class GetUserPreferencesUseCase(
    private val statusRepository: StatusRepository
) {
    suspend operator fun invoke(userId: Int): Flow<Result<Response<UserPreferencesResponse>>> =
        channelFlow {
            val response = statusRepository.getPreferences(userId)
            // A successful status with a null body counts as failure, so a success result never
            // holds a null body.
            if (response.isSuccessful && response.body() != null) {
                send(Result.success(response))
            } else {
                send(Result.failure(Exception(response.message())))
            }
        }
}
