package com.peltatia.core.features.main

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.domain.next_trips.NextTripsState
import com.peltatia.core.domain.next_trips.NextTripsStore
import com.peltatia.core.features.chat.BeldeTro
import com.peltatia.core.features.main.domain.usecases.SendCurrentDeviceInfoUseCase
import com.peltatia.core.features.onboarding.OnboardingSharedViewModel
import com.peltatia.core.tracking.event.TrackDeeplinkEvenType
import com.peltatia.core.tracking.event.TrackDeeplinkEventData
import com.peltatia.features.main.domain.usecases.SendUserTimeZoneUseCase
import com.peltatia.fluxy.Result
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainHoopViewModel(
    private val beldeTro: BeldeTro,
    private val nextTripsStore: NextTripsStore,
    private val sendCurrentDeviceInfoUseCase: SendCurrentDeviceInfoUseCase,
    private val sendUserTimeZoneUseCase: SendUserTimeZoneUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val analytics: Analytics
) : BaseViewModel() {

    private val chatNotifications = MutableLiveData<Int>()
    private val requestNotification = MutableLiveData<Int>()
    val userSessionLiveData = MutableLiveData<Boolean>()

    init {
        // The request badge follows the trips store: each new list gives a new count.
        viewModelScope.launch(Dispatchers.IO) {
            nextTripsStore.flow(true).collect { state ->
                requestNotification.postValue(pendingRequests(state))
            }
        }
    }

    fun getChatNotifications(): LiveData<Int> = chatNotifications

    fun getRequestNotification(): LiveData<Int> = requestNotification

    /** Asks the chat for the unread messages again; the request count follows the store on its own. */
    fun updateNotifications() {
        beldeTro.getUnreadMessageCount { unread ->
            chatNotifications.postValue(unread)
        }
    }

    /** Pending requests on all the user's next trips; 0 while the trips are not loaded. */
    private fun pendingRequests(state: NextTripsState): Int {
        val trips = state.trips
        return if (trips is Result.Success) trips.value.sumOf { it.numOfPendingPetitions ?: 0 } else 0
    }

    /** The user counts as logged in when their data can be had (stored or fetched). */
    fun checkUserSession(): Job = viewModelScope.launch(Dispatchers.IO) {
        userSessionLiveData.postValue(getUserUseCase.getId() != null)
    }

    /**
     * Keeps a link that opened the app before login. Sign-up links are flagged, so onboarding takes
     * their data and they are not followed after login; the others are followed once logged in.
     */
    fun saveDeepLink(deepLink: String, context: Context) {
        PreferenceUtils(context).saveDeepLink(deepLink.contains(OnboardingSharedViewModel.SIGN_UP_URL_KEY), deepLink)
    }

    fun getDeeplink(context: Context): Pair<Boolean, String?> = PreferenceUtils(context).getDeepLink()

    /**
     * Drops the saved link and sends "Tracked Link Opened" with the link's query parameters and the
     * user id. Nothing is sent when there is no user id.
     */
    fun trackAndClearDeeplink(context: Context, uri: Uri): Job {
        PreferenceUtils(context).removeDeepLink()
        return viewModelScope.launch(Dispatchers.IO) {
            val properties = Properties()
            // LinkedHashMap keeps the parameters in the order the URI lists them.
            val parameters = LinkedHashMap<String, String?>()
            uri.queryParameterNames.forEach {
                parameters[it] = uri.getQueryParameter(it)
            }
            properties.putValue(TrackDeeplinkEventData.PARAMS_LIST.key, parameters)
            getUserUseCase.getId()?.let { userId ->
                properties.putValue(TrackDeeplinkEventData.USER_ID.key, userId)
                analytics.track(TrackDeeplinkEvenType.TRACKED_LINK_KEY.key, properties)
            }
        }
    }

    fun sendCurrentDevice(): Job = viewModelScope.launch(Dispatchers.IO) {
        sendCurrentDeviceInfoUseCase()
    }

    fun sendUserTimezone(): Job = viewModelScope.launch(Dispatchers.IO) {
        sendUserTimeZoneUseCase()
    }
}
