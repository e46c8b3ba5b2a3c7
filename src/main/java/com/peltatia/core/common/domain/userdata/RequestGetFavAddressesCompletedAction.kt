/*
 * Action carrying the fetch outcome as a Result wrapping a list of AddressResponse items.
 */
package com.peltatia.core.common.domain.userdata

import com.peltatia.core.network.data.AddressResponse
import com.peltatia.fluxy.BaseAction
import com.peltatia.fluxy.Result

data class RequestGetFavAddressesCompletedAction(
    val result: Result<List<AddressResponse>>
) : BaseAction
