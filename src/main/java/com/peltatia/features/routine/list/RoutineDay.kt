/*
 * Holds a weekday number and that day's trips. add keeps the list in Trip's natural order after
 * every insert. The private helpers turn a weekday number or a Calendar into Spanish text, using 1
 * for Sunday through 7 for Saturday.
 */
package com.peltatia.features.routine.list

import com.peltatia.core.domain.commutes.Trip
import java.util.Calendar

data class RoutineDay(val dayOfWeek: Int, val trips: MutableList<Trip>) {

    fun add(newTrip: Trip) {
        trips.add(newTrip)
        // Re-sorts the whole list, so each add costs a full sort.
        trips.sort()
    }

    private fun myToString(calendar: Calendar) =
        String.format(
            "%s %02d/%02d/%d %02d:%02d",
            getDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK)),
            calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE)
        )

    private fun dayOffWeekInText() =
        getDayOfWeek(dayOfWeek)

    //[1-7] = [Sunday - Saturday]
    private fun getDayOfWeek(day: Int) =
        when(day) {
            // Numbers outside 1..7 fall through to a fixed placeholder string.
            1 -> "Domingo"
            2 -> "Lunes"
            3 -> "Martes"
            4 -> "Miércoles"
            5-> "Jueves"
            6 -> "Viernes"
            7 -> "Sábado"
            else -> "WTF!"
        }
}
