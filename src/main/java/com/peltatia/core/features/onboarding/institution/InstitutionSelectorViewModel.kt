/*
 * Holds the login state for the institution selector: it relays the session store's auth result
 * into hasSession, sends a social login request through the dispatcher, and signs out of a
 * Microsoft single account. The init block starts collecting the session flow when the view model
 * is created, so hasSession follows every store change for the view model's lifetime.
 * loginWithToken posts the provider info and client id to socialInfo before dispatching the
 * request.
 */
package com.peltatia.core.features.onboarding.institution

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltatia.core.auth_providers.SocialAuthProvider
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.domain.session.RequestAuthSocialAction
import com.peltatia.core.domain.session.SessionStore
import com.peltatia.core.init.HoopConstants
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InstitutionSelectorViewModel(
	private val dispatcher: Dispatcher,
	private val sessionStore: SessionStore
) : BaseViewModel() {

	/**
	 * Latest provider info and client id passed to loginWithToken, posted before the request is
	 * dispatched.
	 */
	val socialInfo = MutableLiveData<Pair<SocialAuthProvider.SocialInfo, String?>>()
	val hasSession = MutableLiveData<Result<Boolean>>()

	init {
		// Mirror the session's auth state into hasSession on the main thread
		viewModelScope.launch(Dispatchers.Default) {
			// Each emitted state is mapped to a Boolean Result: Success becomes Success(true),
			// while Loading, Empty and Failure carry over with the failure's exception; any other
			// state type posts nothing.
			sessionStore.flow(true).collect {
				withContext(Dispatchers.Main) {
					if (it.auth is Result.Success) {
						hasSession.postValue(Result.Success(true))
					} else if (it.auth is Result.Loading) {
						hasSession.postValue(Result.Loading())
					} else if (it.auth is Result.Empty) {
						hasSession.postValue(Result.Empty())
					} else if (it.auth is Result.Failure) {
						hasSession.postValue(Result.Failure(it.auth.exception))
					}
				}
			}
		}
	}

	fun loginWithToken(socialInfoDto: SocialAuthProvider.SocialInfo, clientId: String?) {
		socialInfo.postValue(Pair(socialInfoDto, clientId))
		dispatcher.dispatch(
			RequestAuthSocialAction(
				provider = socialInfoDto.socialProvider,
				accessToken = socialInfoDto.accessToken,
				clientId = clientId
			)
		)
	}

	/**
	 * Uses the given client when present, otherwise the shared one in HoopConstants, which does
	 * nothing when null; sign-out errors are only printed.
	 */
	fun microsoftSignOut(msap: ISingleAccountPublicClientApplication? = null): Job =
		viewModelScope.launch(Dispatchers.IO) {
			try {
				if (msap != null) {
					msap.signOut(object : ISingleAccountPublicClientApplication.SignOutCallback {
						override fun onSignOut() {
						}

						override fun onError(exception: MsalException) {
							exception.printStackTrace()
						}
					})
				} else {
					HoopConstants.microsoftSingleAccountApp?.signOut(object :
						ISingleAccountPublicClientApplication.SignOutCallback {
						override fun onSignOut() {
						}

						override fun onError(exception: MsalException) {
							exception.printStackTrace()
						}
					})
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}

	fun registerUserTest() {
		viewModelScope.launch {
		}
	}

	/**
	 * Resets hasSession to Empty without touching sessionStore, so the next store emission
	 * overwrites it.
	 */
	fun cleanSesion() {
		hasSession.postValue(Result.Empty())
	}

}
