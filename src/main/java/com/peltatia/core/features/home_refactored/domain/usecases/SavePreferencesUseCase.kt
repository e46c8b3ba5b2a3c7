/*
 * Sends the device locale to the server as the user's saved preference. When getUserUseCase yields
 * no id, nothing is sent.
 */
package com.peltatia.core.features.home_refactored.domain.usecases

import com.peltatia.core.common.domain.repository.StatusRepository
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.network.apis.PreferenceReq
import java.util.Locale

class SavePreferencesUseCase(
    private val statusRepository: StatusRepository,
    private val getUserUseCase: GetUserUseCase,
) {
    suspend operator fun invoke() {
        val userId = getUserUseCase.getId()
        val regionId = getLanguage()
        userId?.let {
            statusRepository.savePreferences(userId, PreferenceReq(regionId))
        }
    }

    /**
     * Returns the full tag, e.g. "en-US", not just "en" as LogUserUseCase does.
     */
    private fun getLanguage(): String =
        Locale.getDefault().toLanguageTag()
}
