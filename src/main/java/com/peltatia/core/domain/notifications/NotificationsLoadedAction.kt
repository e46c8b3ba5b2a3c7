/*
 * Carries the outcome of a notifications request, either the list or a failure, back to the store.
 */
package com.peltatia.core.domain.notifications

import com.peltatia.core.network.data.HoopNotification
import com.peltatia.fluxy.BaseAction
import com.peltatia.fluxy.Result

data class NotificationsLoadedAction(
    val notificationsResult: Result<List<HoopNotification>>
) : BaseAction
