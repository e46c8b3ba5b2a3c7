/*
 * Runs notification API calls on background coroutines and reports their outcome as actions
 * through the dispatcher instead of returning them. Both methods return at once, and each outcome,
 * whether a success or a caught exception, arrives later as a NotificationsLoadedAction carrying a
 * Result.
 */
package com.peltatia.core.domain.notifications

import com.peltatia.core.network.apis.NotificationsApi
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationsControllerImpl(
    private val notificationsApi: NotificationsApi,
    private val dispatcher: Dispatcher
) : NotificationsController {

    override fun getNotifications(userId: Int) {
        // Each call builds a fresh scope that no caller holds or cancels, so the request keeps
        // running on its own once launched.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val notificationsResponse = notificationsApi.getUserNotifications(userId)
                dispatcher.dispatch(
                    NotificationsLoadedAction(
                        Result.Success(notificationsResponse)
                    )
                )
            } catch (e: Exception) {
                dispatcher.dispatch(
                    NotificationsLoadedAction(
                        Result.Failure(e)
                    )
                )
            }
        }
    }

    override fun seeNotification(userId: Int, notificationId: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                notificationsApi.seenNotification(userId, notificationId)
                // The whole list is fetched again after marking, so the store receives the updated
                // list rather than a single change.
                val notificationsResponse = notificationsApi.getUserNotifications(userId)
                dispatcher.dispatch(
                    NotificationsLoadedAction(
                        Result.Success(notificationsResponse)
                    )
                )
            } catch (e: Exception) {
                dispatcher.dispatch(
                    NotificationsLoadedAction(
                        Result.Failure(e)
                    )
                )
            }
        }
    }
}
