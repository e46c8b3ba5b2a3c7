/*
 * Turns session and notification store state into a LiveData of unseen notifications, newest
 * first. Calling setup() starts two collectors in viewModelScope. One dispatches a load action for
 * each logged-in session value. The other filters and sorts the store's notifications and posts
 * them as view data. seeNotification waits for a logged-in user, then dispatches a mark-seen
 * action. Each setup() call launches another pair of collectors, so it is meant to run once.
 */
package com.peltatia.features.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.domain.notifications.LoadNotificationsAction
import com.peltatia.core.domain.notifications.NotificationsStore
import com.peltatia.core.domain.notifications.SeeNotificationsAction
import com.peltatia.core.domain.session.SessionStore
import com.peltatia.core.network.data.HoopNotification
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class NotificationsViewModel(
    private val sessionStore: SessionStore,
    private val notificationsStore: NotificationsStore,
    @PublishedApi
    internal val dispatcher: Dispatcher
) : BaseViewModel() {

    /**
     * Only this class writes to the mutable backing field; observers get the read-only view below.
     */
    private val _notificationLiveData = MutableLiveData<Result<NotificationsViewData>>()
    val notificationLiveData: LiveData<Result<NotificationsViewData>> = _notificationLiveData

    fun setup() {
        viewModelScope.launch {
            // Reload notifications whenever the session holds a logged-in user
            sessionStore.flow(true).collect {
                // Each dispatch runs on the main thread, whatever context the session flow emits
                // on.
                withContext(Dispatchers.Main) {

                    // Failure, Empty and Loading session values dispatch nothing, so the LiveData
                    // keeps its last posted value.
                    when (it.userData) {
                        is Result.Success -> {
                            dispatcher.dispatch(
                                LoadNotificationsAction(
                                    userId = it.userData.value.id
                                )
                            )
                        }
                        is Result.Failure -> {
                        }
                        is Result.Empty -> {
                        }
                        is Result.Loading -> {
                        }
                    }
                }
            }
        }

        viewModelScope.launch {
            notificationsStore.flow().map { it.notifications }.collect {
                // postValue may be called off the main thread; if several posts land before the
                // main thread runs, observers get only the last.
                _notificationLiveData.postValue(
                    when (it) {
                        is Result.Success -> {
                            val notifications = arrayListOf<HoopNotification>()

                            // Only unseen notifications are shown
                            for (notification in it.value) {
                                // A null seenAt marks a notification as unseen.
                                if (notification.seenAt == null) {
                                    notifications.add(notification)
                                }
                            }

                            // Newest first
                            notifications.sortWith { o1, o2 ->
                                if (o1.createdAt!! > o2.createdAt!!) {
                                    return@sortWith -1
                                }

                                return@sortWith if (o1.createdAt!! < o2.createdAt!!) {
                                    1
                                } else {
                                    // Equal timestamps return 0, and sortWith is stable, so ties
                                    // keep their store order.
                                    0
                                }

                            }

                            Result.Success(
                                NotificationsViewData(
                                    notifications = notifications
                                )
                            )
                        }
                        is Result.Failure -> Result.Failure<NotificationsViewData>(exception = it.exception)
                        is Result.Empty -> Result.Loading<NotificationsViewData>()
                        is Result.Loading -> Result.Loading()
                    }
                )
            }
        }
    }

    fun seeNotification(notificationId: Int) {
        viewModelScope.launch {
            // Dispatches once, on the first Success emission from the session.
            sessionStore.flow(true).first { it.userData is Result.Success }.let {
                withContext(Dispatchers.Main) {

                    // Only the Success branch can run, because first lets nothing else through.
                    // The other branches keep the when exhaustive.
                    when (it.userData) {
                        is Result.Success -> {
                            dispatcher.dispatch(
                                SeeNotificationsAction(
                                    userId = it.userData.value.id,
                                    notificationId = notificationId
                                )
                            )
                        }
                        is Result.Failure -> {
                        }
                        is Result.Empty -> {
                        }
                        is Result.Loading -> {
                        }
                    }
                }
            }
        }
    }
}
