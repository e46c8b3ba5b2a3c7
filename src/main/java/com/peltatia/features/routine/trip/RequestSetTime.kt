/*
 * Action payload carrying a single time of day for the trip.
 */
package com.peltatia.features.routine.trip

import com.peltatia.features.commons.timepicker.TimeOfDay
import com.peltatia.fluxy.BaseAction

data class RequestSetTime(val time: TimeOfDay) : BaseAction
