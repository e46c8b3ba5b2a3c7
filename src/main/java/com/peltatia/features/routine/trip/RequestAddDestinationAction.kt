/*
 * Action carrying an address to add as the trip destination.
 */
package com.peltatia.features.routine.trip

import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.fluxy.BaseAction

data class RequestAddDestinationAction(val address: AddressHolder) : BaseAction
