/*
 * Action carrying the favourite address to delete, as an AddressHolder.
 */
package com.peltatia.core.common.domain.userdata

import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.fluxy.BaseAction

data class RequestDeleteFavAddressAction(
    val address: AddressHolder
) : BaseAction
