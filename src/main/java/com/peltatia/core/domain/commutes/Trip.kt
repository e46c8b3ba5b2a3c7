package com.peltatia.core.domain.commutes

import android.annotation.SuppressLint
import android.content.Context
import com.peltatia.core.common.extensions.calendarFromString
import com.peltatia.core.common.extensions.getCurrentDateTime
import com.peltatia.core.domain.userdata.AddressHolder
import java.io.Serializable
import java.util.Calendar

abstract class Trip(
    open val id: Int,
    open val origin: AddressHolder,
    open val destination: AddressHolder,
    open val isRecurrent: Boolean,
    open var isActive: Boolean,
    open val numOfMatches: Int,
    open val numOfPendingPetitions: Int?,
    open val numOfSentPetitions: Int?,
    open val nextTripDate: String?,
    open val nextTripHasGeolocalization: Boolean?,
    open val timeZone: String?,
    open val verificationStatus: String?,
) : Comparable<Trip>, Serializable {

    abstract val dayOfWeek: Int

    abstract fun hasStops(): Boolean

    abstract fun getDayOfWeekFormatted(context: Context): String?

    /**
     * Returns the time of the start of the trip.
     *
     * @return calendar with the start date and time of the trip
     */
    abstract val timeTripStart: Calendar

    abstract val dayOfYear: Int

    /**
     * Method that compares two trips by the time of day at which each one starts.
     *
     * @param other Trip to compare with this trip.
     * @return 1 or 0 or -1, depending on the comparison, depending on whether it is greater, less or equal
     */
    override fun compareTo(other: Trip): Int {
        // Trips that are neither TripPassenger nor TripDriver compare using the current time.
        val selfTripTime = when (this) {
            is TripPassenger -> this.leavesStart
            is TripDriver -> this.leavesAt
            else -> Calendar.getInstance()
        }
        val otherTripTime = when (other) {
            is TripPassenger -> other.leavesStart
            is TripDriver -> other.leavesAt
            else -> Calendar.getInstance()
        }
        selfTripTime.set(Calendar.DAY_OF_YEAR, 1)
        otherTripTime.set(Calendar.DAY_OF_YEAR, 1)
        // Both sides share the same day of year, so ordering depends only on the time of day.
        return (hourInMinutes(selfTripTime)).compareTo((hourInMinutes(otherTripTime)))
    }

    private fun hourInMinutes(calendar: Calendar): Int {
        // For example, 08:30 gives 8 * 60 + 30 = 510.
        return calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE]
    }

    /**
     * Method used to get the string Calendar with the date format according to the application.
     *
     * @return String with the date correctly formatted
     */
    @SuppressLint("SimpleDateFormat")
    fun Calendar.myToString(): String {
        val dayOfWeek = getDayOfWeek(this[Calendar.DAY_OF_WEEK])
        val dayOfMonth = this[Calendar.DATE]
        val month = this[Calendar.MONTH] + 1
        val year = this[Calendar.YEAR]
        val hour = this[Calendar.HOUR_OF_DAY]
        val minute = this[Calendar.MINUTE]

        return String.format("%s %d/%d/%d %d:%d", dayOfWeek, dayOfMonth, month, year, hour, minute)
    }

    /**
     * Get the string time and date and will assign the value of that day correctly or if it is recurring assign it correctly.
     *
     * @return Calendar with the correct data
     */
    protected fun String.changeTheDate(leavesAtStart: Calendar? = null): Calendar {
        val leavesAt = if (this@Trip.timeZone != null) {
            calendarFromString(this, this@Trip.timeZone)
        } else {
            calendarFromString(this)
        }
        // Non-recurrent trips keep the parsed date as it is.
        return if (this@Trip.isRecurrent) {
            val newDate: Calendar = getCurrentDateTime()
            // Only the hour and minute come from the parsed value. The date becomes today's and is
            // then moved to the recurring weekday.
            newDate[Calendar.HOUR_OF_DAY] = leavesAt[Calendar.HOUR_OF_DAY]
            newDate[Calendar.MINUTE] = leavesAt[Calendar.MINUTE]
            // This shifts Calendar's 1 (Sunday) to 7 (Saturday) range down to the 0 to 6 range
            // that getNewDate expects.
            val dayOfWeek = leavesAt[Calendar.DAY_OF_WEEK] - 1
            getNewDate(newDate, dayOfWeek, leavesAtStart)
        } else {
            leavesAt
        }
    }

    /**
     * Method that starts when the dates need recurrence to be replaced within the week.
     *
     * @param newDate calendar with the new value of day and with the hours already assigned.
     * @param dayOfWeek day of the week to be assigned.
     * @return the calendar with the date already corrected.
     */
    private fun getNewDate(
        newDate: Calendar,
        dayOfWeek: Int,
        leavesAtStart: Calendar?
    ): Calendar {
        // Get day of the week in format 0 (Sunday) to 6 (Saturday)
        val day = newDate[Calendar.DAY_OF_WEEK] - 1
        // Both day and dayOfWeek run from 0 (Sunday) to 6 (Saturday), so every branch lands within
        // the next seven days.
        if (day < dayOfWeek) { //If the date is less than the recurrence date
            newDate.add(Calendar.DATE, dayOfWeek - day) //Add X days to get the correct date
        } else if (day > dayOfWeek) { //If the date is greater than the recurrence date
            // For example, if today is Friday (5) and the target is Monday (1), this adds 7 - (5 -
            // 1) = 4 days.
            newDate.add(Calendar.DATE, 7 - (day - dayOfWeek)) //Rest X days and add seven to pass to the correct date
        } else { // The same
            val today = getCurrentDateTime()
            // On the same weekday, the date moves one week ahead if its time has already passed
            // today or falls before leavesAtStart.
            if (newDate.time.compareTo(today.time) < 0
                || leavesAtStart != null && newDate.time.compareTo(
                    leavesAtStart.time
                ) < 0
            ) { //Verify that it is in the past
                newDate.add(Calendar.DATE, 7) //Add seven to advance to the following date
            }
        }

        return newDate
    }

    /**
     * Method that returns the name of the day of the week depending on the date
     *
     * @param day 1 to 7 depending on the day, starting on Sunday
     * @return String with the name of the day passed in spanish
     */
    private fun getDayOfWeek(day: Int): String {
        // day follows Calendar.DAY_OF_WEEK numbering, where 1 is Sunday and 7 is Saturday.
        return when (day) {
            1 -> "Domingo"
            2 -> "Lunes"
            3 -> "Martes"
            4 -> "Miércoles"
            5 -> "Jueves"
            6 -> "Viernes"
            7 -> "Sábado"
            else -> "WTF!"
        }
    }
}
