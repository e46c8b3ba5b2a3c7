/*
 * Action carrying a user-data Result and an updateUser flag with no default, so every sender must
 * supply it.
 */
package com.peltatia.core.common.domain.userdata

import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.fluxy.BaseAction
import com.peltatia.fluxy.Result

data class RequestUserDataCompletedAction(
    val result: Result<UserDataHolder>,
    val updateUser: Boolean
) : BaseAction
