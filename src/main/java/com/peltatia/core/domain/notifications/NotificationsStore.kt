/*
 * Reducers that turn notification actions into state changes and start the controller's requests.
 * Load and see actions set notifications to Loading and then start a request. The
 * NotificationsLoadedAction that the controller later dispatches replaces Loading with the result.
 */
package com.peltatia.core.domain.notifications

import com.peltatia.core.domain.session.SessionStore
import com.peltatia.fluxy.FluxyStore
import com.peltatia.fluxy.Result

class NotificationsStore(
    private val notificationsController: NotificationsController,
    private val sessionStore: SessionStore
) : FluxyStore<NotificationsState>() {

    override fun init() {
        addNew(reducers, LoadNotificationsAction::class) {
            val auth = sessionStore.state.auth
            // Loads only when the session holds a successful auth; otherwise the action is ignored
            // and the state stays unchanged.
            if (auth is Result.Success<*>) {
                asNewState(
                    state.copy(
                        notifications = Result.Loading()
                    )
                )
                notificationsController.getNotifications(it.userId)
            }
        }

        addNew(reducers, NotificationsLoadedAction::class) {
            asNewState(
                state.copy(
                    notifications = it.notificationsResult
                )
            )
        }

        // Unlike loading, marking a notification as seen does not check the session's auth.
        addNew(reducers, SeeNotificationsAction::class) {
            asNewState(
                state.copy(
                    notifications = Result.Loading()
                )
            )
            notificationsController.seeNotification(it.userId, it.notificationId)
        }
    }
}
