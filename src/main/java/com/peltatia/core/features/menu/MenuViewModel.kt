/*
 * Backs the menu screen by turning the session store's stream into LiveData for the UI, exposing a
 * one-shot ratings navigation event and a feature flag, and running sign-out across several
 * providers. Construction starts two coroutines: one collects session emissions and one dispatches
 * a user-data request. Each session emission updates data, and an emission with an empty auth
 * result also posts LOGOUT to action. logout takes a Fragment because the Facebook, Google and
 * Okta sign-outs need it.
 */
package com.peltatia.core.features.menu

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltatia.core.auth_providers.FacebookAuth
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.auth_providers.GoogleAuth
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.domain.userdata.RequestUserDataAction
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.domain.session.RequestDeleteSessionAction
import com.peltatia.core.domain.session.SessionStore
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.core.init.HoopConstants
import com.peltatia.features.home_refactored.domain.usecases.GetStatusUseCase
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.PreferenceUtil

class MenuViewModel(
    private val context: Context,
    private val dispatcher: Dispatcher,
    private val sessionStore: SessionStore,
    private val getUserUseCase: GetUserUseCase,
    private val getStatusUseCase: GetStatusUseCase,
) : BaseViewModel() {
    /**
     * LOGOUT is posted every time an emission arrives with empty auth, so observers may see it
     * more than once.
     */
    val action = MutableLiveData<Actions>()
    /**
     * Holds the latest user data result from the session store, which can be a Loading or Failure
     * state as well as a Success.
     */
    val data = MutableLiveData<Result<UserDataHolder>>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val sessionFlow = sessionStore.flow(true)
            sessionFlow.collect {
                withContext(Dispatchers.Main) {
                    if (it.auth is Result.Empty) {
                        action.postValue(Actions.LOGOUT)
                    }

                    when (it.userData) {
                        is Result.Success -> {
                            data.postValue(it.userData)
                        }
                        is Result.Loading -> {
                            data.postValue(it.userData)
                        }
                        is Result.Failure -> {
                            data.postValue(it.userData)
                        }
                        else -> {}
                    }

                    data.postValue(it.userData)
                }
            }
        }

        // Nothing orders this against the collector above, so the request may be dispatched before
        // collection begins.
        viewModelScope.launch(Dispatchers.IO) {
            dispatcher.dispatch(RequestUserDataAction())
        }
    }

    private val _goToRatingsLiveData: MutableLiveData<Int> = MutableLiveData()
    val goToRatingsLiveData: MutableLiveData<Int> = _goToRatingsLiveData

    private val _shouldShowCae = MutableLiveData<Boolean>()
    val shouldShowCae: MutableLiveData<Boolean> = _shouldShowCae

    /**
     * Posts true only when the status call succeeds and features.cae is exactly true. A failed
     * call (getOrNull gives null), missing features or a null flag all post false.
     */
    fun getFeaturesToShow() = viewModelScope.launch(Dispatchers.IO) {
        val status = getStatusUseCase().getOrNull()
        _shouldShowCae.postValue(status?.features?.cae == true)
    }

    /**
     * The id is read on IO, then both assignments run on Main with setValue. Active observers
     * therefore receive the id and then null, and must skip null.
     */
    fun goToRatings() = viewModelScope.launch(Dispatchers.IO) {
        val id = getUserUseCase.getId()
        withContext(Dispatchers.Main) {
            _goToRatingsLiveData.value = id
            // Reset right away so the event is only delivered once
            _goToRatingsLiveData.value = null
        }
    }

    enum class Actions {
        LOGOUT
    }

    /**
     * viewModelScope.launch uses the main dispatcher, so every sign-out call here runs on the main
     * thread.
     */
    fun logout(fragment: Fragment) {
        viewModelScope.launch {
            // Steps run in order; the first one that throws skips the later sign-out steps and is
            // only logged. Preferences are cleared in every case.
            try {
                dispatcher.dispatch(RequestDeleteSessionAction())
                FacebookAuth(fragment).logOut()
                GoogleAuth(context, fragment).logOut()
                Intercom.client().logout()
                // Microsoft sign-out reports through its callback, so its errors are only logged
                // there and never reach the catch below. The step is skipped when no app is set.
                HoopConstants.microsoftSingleAccountApp?.signOut(object :
                    ISingleAccountPublicClientApplication.SignOutCallback {
                    override fun onSignOut() {
                        Log.i("microsoft", "onSignOut")
                    }

                    override fun onError(exception: MsalException) {
                        Log.i("microsoft", "exception: $exception")
                    }
                })
                // Okta sign-out is skipped when no client is set or the fragment has no attached
                // activity.
                HoopConstants.oktaClient?.let { oktaClient ->
                    fragment.activity?.let { activity -> oktaClient.signOutOfOkta(activity) }
                }
            } catch (ex: Exception) {
                Log.e("SAM_ERROR", ex.localizedMessage.orEmpty())
            } finally {
                PreferenceUtil.getInstance(context).clearPreferences()
                PreferenceUtils(context).clear()
            }
        }
    }
}
