/*
 * Bundles min and max TimeOfDay values into one BaseAction.
 */
package com.peltatia.features.routine.trip

import com.peltatia.features.commons.timepicker.TimeOfDay
import com.peltatia.fluxy.BaseAction

data class RequestSetRange(val min: TimeOfDay, val max: TimeOfDay) : BaseAction
