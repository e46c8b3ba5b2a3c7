/*
 * Checks a promo code or email by dispatching a domain-update action and turning the user-data
 * store's answer into two LiveData streams. A coroutine started in init collects the store flow
 * from its initial state and handles each state on the main dispatcher. Success, Loading and
 * Failure states are copied into data. validatePromoCode raises enableObserver so that the next
 * Success after its dispatch becomes one promoCodeSuccess value. The flag is cleared by that
 * Success, by a Failure or by any other state, so each call reports at most one outcome. onCleared
 * cancels the collecting job.
 */
package com.peltatia.features.onboarding.steps.promoCode

import androidx.lifecycle.MutableLiveData
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.domain.userdata.RequestUpdateDomainAction
import com.peltatia.core.common.domain.userdata.UserDataStore
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PromoCodeViewModel(
        private val dispatcher: Dispatcher,
        private val userDataStore: UserDataStore
) : BaseViewModel() {

    /**
     * Outcome of validatePromoCode: Loading while the request is pending, Success holding
     * "correctCode" or "correctMail", or Failure carrying the store's exception.
     */
    val promoCodeSuccess = MutableLiveData<Result<String>>()
    val data = MutableLiveData<Result<UserDataHolder>>()

    /**
     * Only while this is true does a Success state produce a promoCodeSuccess value.
     * validatePromoCode sets it and the collector clears it.
     */
    internal var enableObserver = false

    private var storeJob: Job? = null

    init {
        // The job runs in GlobalScope, not in a scope tied to this ViewModel, so it stops only
        // when onCleared cancels storeJob.
        storeJob = GlobalScope.launch {
            userDataStore
                    .flow(isInitialState = true)
                    .collect { state ->
                        withContext(Dispatchers.Main) {
                            when (val userData = state.userData) {
                                is Result.Success -> {
                                    data.postValue(state.userData)
                                    if (enableObserver) {
                                        enableObserver = false

                                        // Verified domain with a non-empty code gives
                                        // "correctCode". Verified with an empty code but a
                                        // non-empty email gives "correctMail". Verified with both
                                        // empty posts nothing, so promoCodeSuccess stays Loading.
                                        // Unverified or null verifications give "correctMail".
                                        if (userData.value.verifications?.isDomainVerified == true) {
                                            if (userData.value.domain?.code.isNullOrEmpty().not()) {
                                                promoCodeSuccess.postValue(Result.Success("correctCode"))
                                            } else if (userData.value.domain?.email.isNullOrEmpty()
                                                            .not()
                                            ) {
                                                promoCodeSuccess.postValue(Result.Success("correctMail"))
                                            }
                                        } else {
                                            promoCodeSuccess.postValue(Result.Success("correctMail"))
                                        }
                                    }
                                }
                                is Result.Loading -> {
                                    data.postValue(state.userData)
                                }

                                is Result.Failure -> {
                                    // Any failure ends the pending validation, even one the
                                    // dispatch did not cause.
                                    enableObserver = false
                                    data.postValue(state.userData)
                                    promoCodeSuccess.postValue(Result.Failure(exception = userData.exception))
                                }
                                else -> {
                                    enableObserver = false
                                }
                            }
                        }
                    }
        }
    }

    fun validatePromoCode(codeOrEmail: String) {
        val currentData = data.value as? Result.Success ?: return
        // Loading is posted before dispatching, so observers see the pending state before any
        // store result arrives.
        promoCodeSuccess.postValue(Result.Loading())
        enableObserver = true
        // Nothing is dispatched until data holds Success. The flag is set before
        // dispatching so the store update this triggers is caught.
        dispatcher dispatch RequestUpdateDomainAction(
                currentData.value.id,
                codeOrEmail
        )

    }

    override fun onCleared() {
        // Without this cancel, the collector would keep posting into this cleared ViewModel's
        // LiveData.
        storeJob?.cancel()
        super.onCleared()
    }
}
