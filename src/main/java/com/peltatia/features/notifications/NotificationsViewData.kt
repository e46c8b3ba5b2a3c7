/*
 * Wraps a list of notifications as one immutable value.
 */
package com.peltatia.features.notifications

import com.peltatia.core.network.data.HoopNotification

data class NotificationsViewData(
    val notifications: List<HoopNotification>
)
