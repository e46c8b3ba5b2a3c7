/*
 * Redeems an invitation code for the signed-in user and reports the outcome through
 * friendRedemptionSuccess. friendCodeRedemption posts Loading, then in a GlobalScope coroutine
 * takes the user id from sessionStore, calls invitationsApi and posts Success or Failure.
 */
package com.peltatia.features.onboarding.steps.friendReferral

import androidx.lifecycle.MutableLiveData

import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.network.apis.InvitationsApi
import com.peltatia.core.domain.session.SessionStore
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.fluxy.Result

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.HttpException

import timber.log.Timber

class InvitationsViewModel(
    private val sessionStore: SessionStore, private val invitationsApi: InvitationsApi
) : BaseViewModel() {

    /**
     * Observed LiveData. postValue lets the coroutine post from any thread, and a Loading followed
     * quickly by a result may reach observers only as the result.
     */
    val friendRedemptionSuccess = MutableLiveData<Result<Unit>>()

    fun friendCodeRedemption(code: String) {
        friendRedemptionSuccess.postValue(Result.Loading())
        GlobalScope.launch {
            // Without loaded user data the coroutine posts a failure and returns.
            if (sessionStore.state.userData !is Result.Success) {
                friendRedemptionSuccess.postValue(Result.Failure(IllegalStateException("User data not loaded")))
                return@launch
            }
            try {
                val userId = (sessionStore.state.userData as Result.Success<UserDataHolder>).value.id
                invitationsApi.invitationRedemption(userId, code)
                friendRedemptionSuccess.postValue(Result.Success(Unit))
            } catch (e: HttpException) {
                Timber.e(e)
                friendRedemptionSuccess.postValue(Result.Failure(e))
            } catch (e: Exception) {
                Timber.e(e)
                friendRedemptionSuccess.postValue(Result.Failure(e))
            }
        }
    }

}
