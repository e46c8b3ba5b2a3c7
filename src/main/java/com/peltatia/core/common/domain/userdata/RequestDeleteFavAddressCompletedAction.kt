/*
 * Action reporting a delete outcome; its Unit Result carries no data beyond success or failure.
 */
package com.peltatia.core.common.domain.userdata

import com.peltatia.fluxy.BaseAction
import com.peltatia.fluxy.Result

data class RequestDeleteFavAddressCompletedAction(
    val result: Result<Unit>
) : BaseAction
