/*
 * Action carrying an address to add as the trip origin.
 */
package com.peltatia.features.routine.trip

import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.fluxy.BaseAction

data class RequestAddOriginAction(val address: AddressHolder) : BaseAction
