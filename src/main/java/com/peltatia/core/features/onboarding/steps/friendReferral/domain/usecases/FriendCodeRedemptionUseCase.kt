/*
 * Redeems a friend code for the current user and reports the outcome as a flow that emits one
 * Result. The user id comes from GetUserUseCase; without an id, no request is made and a failure
 * is emitted. Because channelFlow is cold, the request runs each time the flow is collected, not
 * when invoke is called.
 */
package com.peltatia.core.features.onboarding.steps.friendReferral.domain.usecases

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.features.onboarding.steps.friendReferral.domain.remote.InvitationsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class FriendCodeRedemptionUseCase(
    private val invitationsRepository: InvitationsRepository,
    private val getUserUseCase: GetUserUseCase,
) {
    suspend operator fun invoke(
        friendCode: String,
    ): Flow<Result<Any>> = channelFlow {
        getUserUseCase.getId()?.let { userId ->
            invitationsRepository.invitationRedemption(userId, friendCode).run {
                // isSuccessful covers HTTP codes 200 to 299. Exceptions thrown by the call itself
                // are not caught here and reach the collector.
                if (isSuccessful) {
                    send(Result.success(emptyString()))
                } else {
                    // message() is the HTTP status message, so a 404 response fails with that
                    // reason text.
                    send(Result.failure(java.lang.Exception(message())))
                }
            }
        } ?: run {
            // No user id available
            send(Result.failure(java.lang.Exception()))
        }
    }
}
