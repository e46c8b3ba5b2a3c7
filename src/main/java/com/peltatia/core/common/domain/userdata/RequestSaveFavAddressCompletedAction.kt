/*
 * Action whose Result holds an AddressHolder, unlike the fetch result, which holds AddressResponse
 * items.
 */
package com.peltatia.core.common.domain.userdata

import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.fluxy.BaseAction
import com.peltatia.fluxy.Result

data class RequestSaveFavAddressCompletedAction(
    val result: Result<AddressHolder>
) : BaseAction
