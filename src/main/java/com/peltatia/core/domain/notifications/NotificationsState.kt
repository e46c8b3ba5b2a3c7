/*
 * Store state holding the notifications result, which starts as Empty before any load.
 */
package com.peltatia.core.domain.notifications

import com.peltatia.core.network.data.HoopNotification
import com.peltatia.fluxy.Result

data class NotificationsState(
    val notifications: Result<List<HoopNotification>> = Result.Empty()
)
