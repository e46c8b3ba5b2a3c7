/*
 * Sends a push token to the repository, the analytics context and beldeTro in that order, each in
 * its own try so that one failure only prints a stack trace and the rest still run.
 */
package com.peltatia.core.common.domain.usecases

import com.peltatia.core.common.domain.repository.UserRepository
import com.peltatia.core.features.chat.BeldeTro
import com.peltatia.core.init.HoopInitializers

class SetPushTokenUseCase(
    private val getUserUseCase: GetUserUseCase,
    private val userRepository: UserRepository,
    private val beldeTro: BeldeTro
) {

    suspend operator fun invoke(token: String) {
        // Without a user id the token goes to none of the three.
        val uid = getUserUseCase.getId() ?: return
        try {
            userRepository.addPushToken(uid, token)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // If the instance, analytics or context is null, this step is skipped.
            HoopInitializers.instance?.analytics?.analyticsContext?.putDeviceToken(token)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            beldeTro.setPushToken(token)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
