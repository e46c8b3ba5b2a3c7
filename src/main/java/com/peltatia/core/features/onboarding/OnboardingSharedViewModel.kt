/*
 * Drives the onboarding waiting-list, deep-link sign-up and friend-code steps, and reports every
 * outcome as one OnBoardingUIModel through onBoardingLiveData. The waiting-list calls first
 * collect the current user from getUserUseCase and use its id to read or write preferences.
 * emitUIModel turns each success or failure into a fresh model and switches to the main thread
 * before setting it. Network work runs on Dispatchers.IO inside viewModelScope, and each launch
 * returns its Job to the caller. The sign-up helpers read a stored deep link through
 * PreferenceUtils and need a Context on each call.
 */
package com.peltatia.core.features.onboarding

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltatia.core.auth_providers.SocialAuthProvider
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.features.onboarding.steps.friendReferral.domain.usecases.FriendCodeRedemptionUseCase
import com.peltatia.core.features.onboarding.waitingList.domain.usecases.EditUserPreferencesUseCase
import com.peltatia.core.features.onboarding.waitingList.domain.usecases.GetUserPreferencesUseCase
import com.peltatia.core.features.onboarding.waitingList.entities.OnBoardingUIModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class OnboardingSharedViewModel(
    internal val getUserPreferencesUseCase: GetUserPreferencesUseCase,
    internal val editUserPreferencesUseCase: EditUserPreferencesUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val friendCodeRedemptionUseCase: FriendCodeRedemptionUseCase
) : BaseViewModel() {
    /**
     * Public mutable state for callers of this view model; nothing in this class reads or sets
     * either field.
     */
    var socialClientId: String? = null
    var info: SocialAuthProvider.SocialInfo? = null

    private val _onBoardingLiveData =
        MutableLiveData<OnBoardingUIModel>()
    /**
     * Exposes the mutable holder itself, so observers could also set values. Each emission
     * replaces the whole model, so a null field means no instruction rather than keep the previous
     * value.
     */
    val onBoardingLiveData: MutableLiveData<OnBoardingUIModel> = _onBoardingLiveData

    /**
     * Saves the three waiting-list answers for the current user. Success asks the screen to
     * navigate up, and a failure of either the user lookup or the write emits its message. Because
     * of collectLatest, a newer user emission cancels a write still running for the older one.
     */
    fun sendWaitingListData(postalCode: String, role: String, shareReason: String): Job =
        viewModelScope.launch(Dispatchers.IO) {
            getUserUseCase().collectLatest { userResult ->
                userResult.onSuccess { getUserResponse ->
                    editUserPreferencesUseCase(
                        getUserResponse.id,
                        postalCode,
                        role,
                        shareReason
                    ).collectLatest {
                        it.onSuccess {
                            emitUIModel(navigateUpWithSuccess = true)
                        }
                        it.onFailure {
                            // Prefers the localized message, then the plain one, then an empty
                            // string, so showError is never null on a failure path.
                            emitUIModel(showError = it.localizedMessage ?: (it.message ?: ""))
                        }
                    }
                }
                userResult.onFailure {
                    emitUIModel(showError = it.localizedMessage ?: (it.message ?: ""))
                }

            }
        }


    /**
     * Disables the button up front and enables it again only when no preference is stored or a
     * lookup fails.
     */
    fun getUserPreferences(): Job = viewModelScope.launch(Dispatchers.IO) {
        emitUIModel(disableWaitingListButton = true)
        getUserUseCase().collectLatest { userResult ->
            userResult.onSuccess { getUserResponse ->
                with(getUserPreferencesUseCase) {
                    invoke(userId = getUserResponse.id).collectLatest {
                        it.onSuccess { result ->
                            val postalCode = result.body()?.preferences?.postalCode
                            val role = result.body()?.preferences?.role
                            val shareReason = result.body()?.preferences?.shareReason

                            // Example: postalCode "1000" with role and shareReason null is not all
                            // blank, so the else branch navigates up with the button disabled. A
                            // missing body makes all three null and enables the button again.
                            if (postalCode.isNullOrBlank() && role.isNullOrBlank() && shareReason.isNullOrBlank()) {
                                emitUIModel(disableWaitingListButton = false)
                            } else {
                                emitUIModel(
                                    navigateUpWithSuccess = true,
                                    disableWaitingListButton = true
                                )
                            }
                        }
                        it.onFailure { error ->
                            emitUIModel(
                                disableWaitingListButton = false,
                                showError = error.localizedMessage ?: (error.message ?: "")
                            )
                        }
                    }
                }
            }
            userResult.onFailure {
                emitUIModel(
                    disableWaitingListButton = false,
                    showError = it.localizedMessage ?: (it.message ?: "")
                )
            }
        }
    }

    /**
     * Returns the stored link only when the flag in first is true and the link text contains
     * SIGN_UP_URL_KEY, otherwise null. getDeepLink is called again for each check rather than
     * cached.
     */
    fun getSmartSignUpLink(context: Context): String? {
        val preferenceUtils = PreferenceUtils(context)
        return if (preferenceUtils.getDeepLink().first
            && preferenceUtils.getDeepLink().second?.contains(SIGN_UP_URL_KEY) == true
        ) {
            preferenceUtils.getDeepLink().second
        } else {
            null
        }
    }

    /**
     * Example: a stored sign-up link whose query holds referral=ABC yields "ABC". If the parameter
     * is absent, getQueryParameter gives null.
     */
    fun getSignUpReferral(context: Context): String? {
        getSmartSignUpLink(context)?.let { smartSignUpLink ->
            return Uri.parse(smartSignUpLink).getQueryParameter(REFERAL_KEY)
        }
        return null
    }

    /**
     * Redeems a friend code without a user lookup and reports only a true or false flag, dropping
     * any error message.
     */
    fun friendCodeRedemption(friendCode: String): Job =
        viewModelScope.launch(Dispatchers.IO) {
            friendCodeRedemptionUseCase(friendCode).collectLatest {
                it.onSuccess {
                    emitUIModel(redemptionFriendCodeComplete = true)
                }
                it.onFailure {
                    emitUIModel(redemptionFriendCodeComplete = false)
                }
            }
        }

    /**
     * Each call builds a new model from all five arguments, so only the flags passed are non-null.
     * The switch to Dispatchers.Main is needed because LiveData.value must be set on the main
     * thread, while the callers run on IO.
     */
    private suspend fun emitUIModel(
        navigateUpWithSuccess: Boolean? = null,
        showLoading: Boolean? = null,
        disableWaitingListButton: Boolean? = null,
        showError: String? = null,
        redemptionFriendCodeComplete: Boolean? = null
    ) {
        withContext(Dispatchers.Main) {
            _onBoardingLiveData.value = OnBoardingUIModel(
                navigateUpWithSuccess,
                showLoading,
                disableWaitingListButton,
                showError,
                redemptionFriendCodeComplete
            )
        }
    }

    /**
     * Keys for the smart sign-up deep link; only SIGN_UP_URL_KEY and REFERAL_KEY are used in this
     * class.
     */
    companion object SmartSignUpParameters {
        const val SIGN_UP_URL_KEY = "signup"
        const val NAME_KEY = "name"
        const val SURNAME_KEY = "surname"
        const val EMAIL_KEY = "email"
        const val PHONE_CODE_KEY = "phoneCode"
        const val PHONE_NUMBER_KEY = "phoneNumber"
        const val COUNTRY_KEY = "countryCode"
        const val INTERNAL_ID_KEY = "internalId"
        const val BIRTHDAY_KEY = "birthDate"
        const val DOMAIN_KEY = "domain"
        const val REFERAL_KEY = "referral"
    }

}
