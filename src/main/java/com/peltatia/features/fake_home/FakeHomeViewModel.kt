/*
 * Exposes the signed-in user's session data to the UI and signs the user out. Construction starts
 * a coroutine that collects the session store's flow and pushes each emission's user data into a
 * LiveData. Clearing the ViewModel cancels that coroutine. Logging out sends a delete-session
 * action through the dispatcher, then signs out of the Facebook and Google providers for the given
 * fragment.
 */
package com.peltatia.features.fake_home

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.peltatia.core.auth_providers.FacebookAuth
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.auth_providers.GoogleAuth
import com.peltatia.core.domain.session.RequestDeleteSessionAction
import com.peltatia.core.domain.session.SessionStore
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FakeHomeViewModel(
    private val context: Context,
    private val dispatcher: Dispatcher,
    sessionStore: SessionStore
) : BaseViewModel() {

    /**
     * Observers get a Result wrapping the user data, replaced on every emission of the session
     * flow.
     */
    val data = MutableLiveData<Result<UserDataHolder>>()

    private val sessionJob: Job

    init {
        // Collection runs in GlobalScope and is cancelled in onCleared when this ViewModel is cleared.
        sessionJob = GlobalScope.launch {
            sessionStore.flow(true).collect {
                withContext(Dispatchers.Main) { data.postValue(it.userData) }
            }
        }
    }

    override fun onCleared() {
        // The job is cancelled before the base cleanup runs.
        sessionJob.cancel()
        super.onCleared()
    }

    fun logout(fragment: Fragment) {
        dispatcher.dispatch(RequestDeleteSessionAction())
        FacebookAuth(fragment).logOut()
        GoogleAuth(context, fragment).logOut()
    }
}
