/*
 * Lists the seven weekdays, each with a numeric id from 1 (Monday) to 7 (Sunday) and two Android
 * string resource ids for the full and short labels. The companion lookup maps a stored id back to
 * its day.
 */
package com.peltatia.features.routine.pickers.time.entities

import com.peltatia.core.R

enum class DaysOfWeek(
    val id: Int,
    val longName: Int,
    val shortName: Int
) {
    MONDAY(
        id = 1,
        longName = R.string.common_monday,
        shortName = R.string.common_monday_short
    ),
    TUESDAY(
        id = 2,
        longName = R.string.common_tuesday,
        shortName = R.string.common_tuesday_short
    ),
    WEDNESDAY(
        id = 3,
        longName = R.string.common_wednesday,
        shortName = R.string.common_wednesday_short
    ),
    THURSDAY(
        id = 4,
        longName = R.string.common_thursday,
        shortName = R.string.common_thursday_short
    ),
    FRIDAY(
        id = 5,
        longName = R.string.common_friday,
        shortName = R.string.common_friday_short
    ),
    SATURDAY(
        id = 6,
        longName = R.string.common_saturday,
        shortName = R.string.common_saturday_short
    ),
    SUNDAY(id = 7, longName = R.string.common_sunday, shortName = R.string.common_sunday_short);

    companion object {
        /**
         * Scans the entries in declaration order for a matching id. Ids outside 1..7, such as 0 or
         * 8, give null instead of throwing. This overloads the generated valueOf(String) by
         * parameter type.
         */
        fun valueOf(value: Int): DaysOfWeek? {
            return entries.firstOrNull { it.id == value }
        }
    }
}
