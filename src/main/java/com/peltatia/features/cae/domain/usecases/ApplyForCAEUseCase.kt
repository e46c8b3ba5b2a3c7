/*
 * Marks the current user as a CAE beneficiary through the repository and sends one Result: a
 * failure when no user id is available or the update fails, otherwise the returned user mapped to
 * a UserDataHolder.
 */
package com.peltatia.features.cae.domain.usecases

import com.peltatia.core.common.domain.repository.UserRepository
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.extensions.binaryTrue
import com.peltatia.core.domain.session.UserDataHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class ApplyForCAEUseCase(private val userRepository: UserRepository, private val getUserUseCase: GetUserUseCase) {
    suspend operator fun invoke(): Flow<Result<UserDataHolder>> =
        channelFlow<Result<UserDataHolder>> {
            val userId = getUserUseCase.getId() ?: run {
                send(Result.failure(Exception()))
                return@channelFlow
            }
            val response = userRepository.updateUserCaeBeneficiary(userId, binaryTrue())
            val userDataHolder = response.body()
            // A successful status with a null body still counts as failure, carrying the response
            // message.
            if (response.isSuccessful && userDataHolder != null) {
                send(Result.success(userDataHolder.toUserDataHolder()))
            } else {
                send(Result.failure(Exception(response.message())))
            }
        }
}
