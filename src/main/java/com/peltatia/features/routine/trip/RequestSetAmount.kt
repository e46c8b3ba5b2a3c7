/*
 * Action carrying an amount, as a Float, to set on the trip.
 */
package com.peltatia.features.routine.trip

import com.peltatia.fluxy.BaseAction

data class RequestSetAmount(val amount: Float) : BaseAction
