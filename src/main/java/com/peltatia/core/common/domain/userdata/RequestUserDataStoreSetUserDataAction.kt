/*
 * Action carrying a bare UserDataHolder, not wrapped in a Result.
 */
package com.peltatia.core.common.domain.userdata

import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.fluxy.BaseAction

data class RequestUserDataStoreSetUserDataAction(
    val userData: UserDataHolder
) : BaseAction
