/*
 * Contract for fetching a user's notifications and marking one as seen.
 */
package com.peltatia.core.domain.notifications

interface NotificationsController {

    fun getNotifications(userId: Int)

    fun seeNotification(userId: Int, notificationId : Int)
}
