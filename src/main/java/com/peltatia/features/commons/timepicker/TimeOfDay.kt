/*
 * Carries an hour of day and minutes, read from a Calendar or written into the given one with
 * seconds and milliseconds zeroed. It prints as two-digit hour and minutes, e.g. "07:05".
 */
package com.peltatia.features.commons.timepicker

import java.util.Calendar

data class TimeOfDay(val hour: Int, val minutes: Int) {
    constructor(calendar: Calendar) : this(
        calendar.get(Calendar.HOUR_OF_DAY),
        calendar.get(Calendar.MINUTE)
    )

    fun toCalendar(calendar: Calendar): Calendar {
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minutes
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }

    override fun toString(): String {
        return "%02d:%02d".format(hour, minutes)
    }
}
