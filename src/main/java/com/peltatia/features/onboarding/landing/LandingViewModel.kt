/*
 * Tracks whether the landing screen has a usable session and starts social sign-in. On
 * construction it collects sessionStore.flow(true) and maps each auth state onto hasSession:
 * Success with both tokens non-blank becomes Success(true), Loading stays Loading, and Empty,
 * blank tokens or a Failure without a socialAuthProvider all become Empty. loginWithToken
 * dispatches the auth request, and its outcome comes back to hasSession through that same flow.
 * onActivityResult forwards results to the current provider, cleanSesion resets both, and
 * onCleared cancels the collection.
 */
package com.peltatia.features.onboarding.landing

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.peltatia.core.auth_providers.SocialAuthProvider
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.domain.session.RequestAuthSocialAction
import com.peltatia.core.domain.session.SessionStore
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect

class LandingViewModel(
    private val context: Context,
    private val dispatcher: Dispatcher,
    private val sessionStore: SessionStore
) : BaseViewModel() {
    /**
     * Assigned from outside this class; whether it is null decides if an auth failure is shown as
     * Failure or hidden as Empty.
     */
    internal var socialAuthProvider : SocialAuthProvider? = null
    val hasSession = MutableLiveData<Result<Boolean>>()
    /**
     * Kept so that onCleared can cancel it, since a GlobalScope coroutine is not tied to the view
     * model's lifetime.
     */
    private val sessionJob: Job

    init {
        // Runs until the view model is cleared, mapping each session state onto hasSession.
        sessionJob = GlobalScope.launch {
            sessionStore.flow(true)
                .collect { sessionState ->
                withContext(Dispatchers.Main){
                    when (sessionState.auth) {
                        is Result.Success -> {
                            // Both tokens must be non-blank: an access token "abc" with a blank
                            // refresh token counts as no session and posts Empty.
                            if (sessionState.auth.value.accessToken.isNotBlank() && sessionState.auth.value.refreshToken.isNotBlank()){
                                hasSession.postValue(Result.Success(true))
                            }else {
                                hasSession.postValue(Result.Empty())
                            }
                        }
                        is Result.Loading -> {
                            hasSession.postValue(Result.Loading())
                        }
                        is Result.Empty -> {
                            hasSession.postValue(Result.Empty())
                        }
                        is Result.Failure -> {
                            // With no provider set, for example during a session check without a
                            // social sign-in, a failure is posted as Empty rather than Failure.
                            if (socialAuthProvider == null) {
                                hasSession.postValue(Result.Empty())
                            }else {
                                hasSession.postValue(Result.Failure(sessionState.auth.exception))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCleared() {
        sessionJob.cancel()
        super.onCleared()
    }

    fun cleanSesion(){
        // Clearing the provider as well means later auth failures map to Empty until a new
        // provider is assigned.
        hasSession.postValue(Result.Empty())
        socialAuthProvider = null
    }

    /**
     * Social sign-ins from the landing carry no provider client id.
     */
    fun loginWithToken(socialInfo: SocialAuthProvider.SocialInfo) {
        dispatcher.dispatch(
            RequestAuthSocialAction(
                provider = socialInfo.socialProvider,
                accessToken = socialInfo.accessToken,
                clientId = null
            )
        )
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This does nothing when no provider is set.
        socialAuthProvider?.onActivityResult(requestCode, resultCode, data)
    }
}
