/*
 * Sends the device's default time zone to the users API only when the fetched user has none
 * stored; errors are printed, not thrown.
 */
package com.peltatia.features.main.domain.usecases

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.network.apis.UsersApi
import kotlinx.coroutines.flow.lastOrNull
import java.util.TimeZone

class SendUserTimeZoneUseCase(
    private val getUserUseCase: GetUserUseCase,
    private val usersApi: UsersApi
) {
    suspend operator fun invoke() {
        try {
            // Collects the whole flow and keeps its last emission; no emission or a failed result
            // returns without sending.
            val user = getUserUseCase().lastOrNull()?.getOrNull() ?: return

            if (!user.timezone.isNullOrBlank()) {
                return
            }

            val timeZone = TimeZone.getDefault().id
            usersApi.updateUserTimeZone(user.id, timeZone)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
