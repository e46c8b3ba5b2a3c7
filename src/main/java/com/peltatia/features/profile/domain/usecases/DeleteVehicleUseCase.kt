/*
 * Deletes one vehicle of the current user and reports the outcome as a single Result on a cold
 * flow: the user id comes from GetUserUseCase, the deletion from UserRepository, and nothing runs
 * until the flow is collected.
 */
package com.peltatia.features.profile.domain.usecases

import com.peltatia.core.common.domain.repository.UserRepository
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.extensions.emptyString

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class DeleteVehicleUseCase(private val userRepository: UserRepository, private val getUserUseCase: GetUserUseCase) {
    suspend operator fun invoke(vehicleId: Int): Flow<Result<Any>> {
        return channelFlow {
            getUserUseCase.getId().also { userId ->
                if (userId == null) {
                    // A missing user id fails with no message and skips the repository call
                    // entirely.
                    send(Result.failure(Exception()))
                } else {
                    userRepository.deleteVehicle(userId, vehicleId)
                        .also { response ->
                            if (response.isSuccessful)
                                // Success carries no response data, so callers can only test
                                // isSuccess.
                                send(Result.success(emptyString()))
                            else
                                send(Result.failure(Exception(response.message())))
                        }
                }
            }
        }
    }
}
