/*
 * Callbacks that a notification row uses to report taps on the row and on its close button.
 */
package com.peltatia.features.notifications

interface NotificationsListener {
    fun onOpen(notificationId: Int, notificationDeepLink: String)
    fun onClose(notificationId: Int)
}
