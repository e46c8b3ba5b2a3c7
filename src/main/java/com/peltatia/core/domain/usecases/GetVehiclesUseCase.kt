/*
 * Loads the current user's vehicles and sends one Result through a channelFlow, passing the body
 * on unchanged rather than mapping it.
 */
package com.peltatia.core.domain.usecases

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.domain.repository.VehicleRepository
import kotlinx.coroutines.flow.channelFlow

class GetVehiclesUseCase(
    private val vehiclesRepository: VehicleRepository,
    private val getUserUseCase: GetUserUseCase,
) {
    suspend operator fun invoke() = channelFlow {
        val userId = getUserUseCase.getId()

        // Without a user id no request is made and a failure with no message is sent.
        if (userId != null) {
            val vehiclesResponse = vehiclesRepository.getVehicles(userId)

            vehiclesResponse.body()?.let {
                if (vehiclesResponse.isSuccessful) {
                    send(Result.success(it))
                    return@channelFlow
                }
            }

            send(Result.failure(Exception(vehiclesResponse.message())))
            return@channelFlow
        }

        send(Result.failure(Exception()))
    }
}
