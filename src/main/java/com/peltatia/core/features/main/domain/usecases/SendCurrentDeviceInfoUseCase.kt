/*
 * Registers the current Firebase installation ID as the current user's device, and prints any
 * exception instead of passing it to the caller.
 */
package com.peltatia.core.features.main.domain.usecases

import com.google.firebase.installations.FirebaseInstallations
import com.peltatia.core.common.domain.repository.UserRepository
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.network.requests.DeviceRequest
import kotlinx.coroutines.tasks.await

class SendCurrentDeviceInfoUseCase(
    private val userRepository: UserRepository,
    private val getUserUseCase: GetUserUseCase,
    private val firebaseInstallations: FirebaseInstallations
) {
    suspend operator fun invoke() {
        try {
            // await suspends until the installation-ID task finishes; a failed task throws into
            // the catch below.
            val deviceUid = firebaseInstallations.id.await()
            val id = getUserUseCase.getId()

            // Nothing is sent unless both the device and user IDs are present.
            if (deviceUid != null && id != null) {
                userRepository.sendCurrentDevice(id, DeviceRequest(deviceUid))
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
    }
}
