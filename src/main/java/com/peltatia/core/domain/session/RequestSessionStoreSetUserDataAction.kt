/*
 * Action carrying a non-null UserDataHolder, which SessionState keeps wrapped in a Result.
 */
package com.peltatia.core.domain.session

import com.peltatia.fluxy.BaseAction

data class RequestSessionStoreSetUserDataAction(val userData: UserDataHolder) : BaseAction
