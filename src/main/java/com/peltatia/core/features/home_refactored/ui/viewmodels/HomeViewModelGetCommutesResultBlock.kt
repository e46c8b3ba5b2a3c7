/*
 * Turns the result of loading the commute list into home UI emissions. On success it shows the
 * list and, if any Commute item needs verification, also asks for the verification onboarding; on
 * failure it shows the error message.
 */
package com.peltatia.core.features.home_refactored.ui.viewmodels

import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.domain.commutes.VerificationStatus
import com.peltatia.features.home_refactored.entities.Commute

internal class HomeViewModelGetCommutesResultBlock(private val model: HomeViewModel) {
    suspend operator fun invoke(result: Result<List<Any>>) {
        result.onSuccess {
            model.emitUIModel(showCommutesLoading = false, showCommutes = it)

            val hasAtLeastOneCommuteToBeVerified =
                    it.any { commute ->
                        commute is Commute &&
                            commute.verificationStatus != VerificationStatus.NOT_REQUIRED.value
                    }
            if (hasAtLeastOneCommuteToBeVerified) {
                model.emitUIModel(showVerificationOnBoarding = true)
            }
        }
        result.onFailure {
            model.emitUIModel(
                showError = if (!it.localizedMessage.isNullOrBlank()) it.localizedMessage else it.message ?: emptyString()
            )
        }
    }
}
