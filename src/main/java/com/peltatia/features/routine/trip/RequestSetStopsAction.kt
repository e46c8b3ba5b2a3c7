/*
 * Action payload carrying an ordered list of addresses for stops.
 */
package com.peltatia.features.routine.trip

import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.fluxy.BaseAction

data class RequestSetStopsAction(val addresses: ArrayList<AddressHolder>) : BaseAction
