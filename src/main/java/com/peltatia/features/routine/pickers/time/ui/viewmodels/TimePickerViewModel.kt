/*
 * Computes a time window centred on a given moment, treating a LocalTime of day as a length.
 */
package com.peltatia.features.routine.pickers.time.ui.viewmodels

import com.peltatia.core.base.BaseViewModel

import java.time.LocalTime

import org.joda.time.DateTime

class TimePickerViewModel : BaseViewModel() {
    fun calculateGetLeavesStartWithRange(rangeToSearchDriver: LocalTime, time: DateTime): Pair<DateTime, DateTime> {
        /* half of the range in milliseconds, applied on each side of the given time */
        val inclusiveRangeTime = (rangeToSearchDriver.toSecondOfDay() * MILISECOND_LONG_CONSTANT / TWO).toInt()
        val rangeTimeFrom = time.plusMillis(inclusiveRangeTime)
        val rangeTimeTo = time.minusMillis(inclusiveRangeTime)
        // The earlier bound comes first despite the names. For 00:30 at 10:00, half is 900000 ms,
        // which gives (09:45, 10:15).
        return Pair(rangeTimeTo, rangeTimeFrom)
    }

    companion object {
        private const val TWO = 2
        private const val MILISECOND_LONG_CONSTANT = 1000L
    }
}
