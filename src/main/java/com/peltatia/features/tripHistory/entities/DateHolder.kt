/*
 * Holds a trip's date as strings and turns it into a Calendar so lists can be sorted by time.
 */
package com.peltatia.features.tripHistory.entities

import java.io.Serializable
import java.util.Calendar

data class DateHolder(
    val hourAndMins: String,
    val day: String,
    val month: String,
    val year: String,
    val dayOfWeek: String
) : Serializable {

fun toCalendar(): Calendar {
    val calendar = Calendar.getInstance()
    // Calendar months are zero-based, so month "05" becomes 4; "08:30" gives hour 8, minute 30.
    calendar.set(year.toInt(), month.toInt()-1, day.toInt(), hourAndMins.substring(0,2).toInt(), hourAndMins.substring(3,5).toInt())
    return calendar
}

fun List<DateHolder>.sortByDateDescending(): List<DateHolder> {
    return this.sortedByDescending { it.toCalendar().time }
}

fun List<DateHolder>.sortByDateAscending(): List<DateHolder> {
    return this.sortedBy { it.toCalendar().time }
}

}
