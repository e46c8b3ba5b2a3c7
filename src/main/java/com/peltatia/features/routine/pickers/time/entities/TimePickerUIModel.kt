/*
 * Holds two nullable picker values: an Int pair (hour, minute) and a pair of Joda DateTime values.
 */
package com.peltatia.features.routine.pickers.time.entities

import org.joda.time.DateTime

data class TimePickerUIModel(
    val showNewHourAndMinutes: Pair<Int, Int>?,
    val showNewRangeTime: Pair<DateTime, DateTime>?
)
