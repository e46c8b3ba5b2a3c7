/*
 * Action carrying the number of available seats to set.
 */
package com.peltatia.features.routine.trip

import com.peltatia.fluxy.BaseAction

data class RequestSetAvailableSeats(val seats: Int) : BaseAction
