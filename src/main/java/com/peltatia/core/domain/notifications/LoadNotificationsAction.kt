/*
 * Action asking the store to fetch notifications for a user id.
 */
package com.peltatia.core.domain.notifications

import com.peltatia.fluxy.BaseAction

data class LoadNotificationsAction(
    val userId: Int
) : BaseAction
