/*
 * Fetches the user's invitation code and reports share clicks to Segment analytics. getUserCode
 * publishes Loading. Then, on the IO dispatcher, it reads the user id from the session store and
 * calls the invitations API. It posts either Success with the code or Failure with the thrown
 * exception to userCodeSuccess, which the fragment observes. trackShareCodeClicked sends a
 * FRIEND_CODE_SENT event carrying the user id and the code, which may be null.
 */
package com.peltatia.features.referral_system

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.network.apis.InvitationsApi
import com.peltatia.core.domain.session.SessionStore
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.features.referral_system.tracking.FriendReferralEventData
import com.peltatia.features.referral_system.tracking.FriendReferralEventType
import com.peltatia.fluxy.Result
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber

class FriendReferralViewModel(
    private val invitationsApi: InvitationsApi,
    private val sessionStore: SessionStore,
    private val getUserUseCase: GetUserUseCase,
    private val analytics: Analytics,
) : BaseViewModel() {

    /**
     * Written only through postValue. Because postValue delivers just the latest pending value, a
     * fast result can replace Loading before observers see it.
     */
    val userCodeSuccess: MutableLiveData<Result<String>> = MutableLiveData()

    fun getUserCode() {
        userCodeSuccess.postValue(Result.Loading())
        viewModelScope.launch(Dispatchers.IO) {
            // Without loaded user data there is no id to ask the code for
            if (sessionStore.state.userData !is Result.Success) {
            userCodeSuccess.postValue(Result.Failure(IllegalStateException("User data not loaded")))
            return@launch
        }

            try {
                // The cast holds because the check above returns early for every other state.
                val userId = sessionStore.state.userData.let {
                    (it as Result.Success<UserDataHolder>).value.id
                }
                val code = invitationsApi.getInvitationCode(userId)
                userCodeSuccess.postValue(Result.Success(code.code))
            } catch (e: HttpException) {
                Timber.e(e)
                userCodeSuccess.postValue(Result.Failure(e))
            } catch (e: Exception) {
                Timber.e(e)
                userCodeSuccess.postValue(Result.Failure(e))
            }
        }
    }

    fun trackShareCodeClicked(code: String?) = viewModelScope.launch(Dispatchers.IO) {
        val userId = getUserUseCase.getId()

        analytics.track(
            FriendReferralEventType.FRIEND_CODE_SENT.key,
            Properties()
                .putValue(FriendReferralEventData.USER_ID.key, userId)
                .putValue(FriendReferralEventData.CODE.key, code),
        )
    }
}
