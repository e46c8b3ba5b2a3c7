/*
 * Action asking the store to mark one of a user's notifications as seen.
 */
package com.peltatia.core.domain.notifications

import com.peltatia.fluxy.BaseAction

data class SeeNotificationsAction(
    val userId: Int,
    val notificationId: Int
) : BaseAction
