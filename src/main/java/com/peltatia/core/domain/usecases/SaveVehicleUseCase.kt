/*
 * Saves whether the user owns a vehicle and, when they do and all four vehicle fields are given,
 * adds or updates that vehicle. The result comes back as a flow that sends exactly one Result. The
 * user id comes from getUserUseCase. The owner flag is saved through userRepository first, and
 * vehicleRepository is called only after that succeeds.
 */
package com.peltatia.core.domain.usecases

import com.peltatia.core.common.domain.repository.UserRepository
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.extensions.binaryFalse
import com.peltatia.core.common.extensions.binaryTrue
import com.peltatia.core.domain.repository.VehicleRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class SaveVehicleUseCase constructor(
    private val vehicleRepository: VehicleRepository,
    private val userRepository: UserRepository,
    private val getUserUseCase: GetUserUseCase,
) {
    suspend operator fun invoke(
        vehicleId: Int? = null,
        model: String? = null,
        plate: String? = null,
        color: String? = null,
        ecoDistinction: String? = null,
        vehicleOwner: Boolean
    ): Flow<Result<Any>> = channelFlow {
        // A null id skips every repository call and sends a failure with no message.
        getUserUseCase.getId()?.let { id ->

            val response = userRepository.updateUserVehicleOwner(
                id = id,
                isVehicleOwner = if (vehicleOwner) binaryTrue() else binaryFalse()

            )

            // Without complete vehicle data only the owner flag is saved
            if (!vehicleOwner || model == null || plate == null || color == null || ecoDistinction == null) {
                // The success value is a plain Any, because no vehicle body exists on this path.
                // For example, vehicleOwner true with plate null lands here.
                if (response.isSuccessful)
                    send(Result.success(Any()))
                else
                    send(Result.failure(Exception(response.message())))

            } else if (!response.isSuccessful) {
                // A failed owner-flag save stops the flow before any vehicle call is made.
                send(Result.failure(Exception(response.message())))
            } else {

                // Both paths first save the owner flag; once it is saved, the vehicle call's result is
                // sent. A null vehicleId adds a new vehicle, otherwise the existing one is
                // updated.
                val response = if (vehicleId == null)
                    // The null checks above smart-cast model, plate, color and ecoDistinction to
                    // non-null here.
                    vehicleRepository.addVehicle(
                        userId = id,
                        model = model,
                        plate = plate,
                        color = color,
                        ecoDistinction = ecoDistinction
                    )
                else
                    vehicleRepository.updateVehicle(
                        userId = id,
                        vehicleId = vehicleId,
                        model = model,
                        plate = plate,
                        color = color,
                        ecoDistinction = ecoDistinction
                    )

                // A successful response with a null body is still sent as a failure carrying
                // response.message().
                if (response.isSuccessful && response.body() != null)
                    send(Result.success(response.body()!!))
                else
                    send(Result.failure(Exception(response.message())))
            }
        } ?: send(Result.failure(Exception()))
    }
}
