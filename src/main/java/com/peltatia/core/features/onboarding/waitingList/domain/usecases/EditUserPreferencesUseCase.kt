/*
 * Sends a user's postal code, role and share reason to the status repository and emits exactly one
 * Result in a cold flow. The repository call runs only when the flow is collected, not when invoke
 * is called.
 */
package com.peltatia.core.features.onboarding.waitingList.domain.usecases

import com.peltatia.core.common.domain.repository.StatusRepository
import com.peltatia.core.common.extensions.emptyString
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class EditUserPreferencesUseCase(
    private val statusRepository: StatusRepository
) {
    suspend operator fun invoke(
        userId: Int,
        postalCode: String,
        role: String,
        shareReason: String
    ): Flow<Result<Any>> = channelFlow {
        val response = statusRepository.putPreferences(
            userId,
            postalCode,
            role,
            shareReason
        )

        if (response.isSuccessful) {
            // A success carries only the emptyString() value, not response data, so callers learn
            // only that the update succeeded.
            send(Result.success(emptyString()))
        } else {
            // A failure wraps the response's message() as the exception text.
            send(Result.failure(Exception(response.message())))
        }
    }
}
