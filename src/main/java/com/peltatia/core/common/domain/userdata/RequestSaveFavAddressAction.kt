/*
 * Action carrying the favourite address to save, as an AddressHolder.
 */
package com.peltatia.core.common.domain.userdata

import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.fluxy.BaseAction

data class RequestSaveFavAddressAction(
    val address: AddressHolder
) : BaseAction
