/*
 * Holds onboarding screen state as nullable flags and an error message, each defaulting to null
 * when unset.
 */
package com.peltatia.core.features.onboarding.waitingList.entities

data class OnBoardingUIModel(
    val navigateUpWithSuccess: Boolean? = null,
    val showLoading: Boolean? = null,
    val disableWaitingListButton: Boolean? = null,
    val showError: String? = null,
    val redemptionFriendCodeComplete: Boolean? = null
)
