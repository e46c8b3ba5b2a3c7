/*
 * Action pairing an Int user id with one emailOrCode string.
 */
package com.peltatia.core.common.domain.userdata

import com.peltatia.fluxy.BaseAction

data class RequestUpdateDomainAction(
    val userId: Int,
    val emailOrCode: String
): BaseAction
