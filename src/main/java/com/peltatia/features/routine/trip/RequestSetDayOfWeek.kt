/*
 * Action carrying a day of week, as an Int, to set.
 */
package com.peltatia.features.routine.trip

import com.peltatia.fluxy.BaseAction

data class RequestSetDayOfWeek(val dayOfWeek: Int) : BaseAction
