/*
 * Holds a passenger's commute trip, built either directly or from a CommutePassenger plus already
 * resolved origin and destination addresses, and passes its shared fields up to Trip. The
 * secondary constructor asserts non-null on id, both leave times, recurrence, active flag and
 * match count, so a CommutePassenger missing any of them throws NullPointerException. Pending and
 * sent petition counts come from requestsCount received and sent, and nextTripId comes from the
 * "nextTrip" link. The leave times stay strings: leavesStart and leavesEnd convert them to
 * Calendar on every read, and dayOfYear, dayOfWeek and timeTripStart all derive from leavesStart.
 */
package com.peltatia.core.domain.commutes

import android.content.Context
import com.peltatia.core.R
import com.peltatia.core.common.network.data.CommutePassenger
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.network.data.Traveller
import java.io.Serializable
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * isActive is the one var property, so a passenger trip can change after construction; because it
 * sits in the primary constructor, equals and hashCode change with it.
 */
@Suppress("Immutable")
data class TripPassenger(
    override val id: Int,
    override val origin: AddressHolder,
    override val destination: AddressHolder,
    val leavesAtStart: String,
    val leavesAtEnd: String,
    override val isRecurrent: Boolean,
    override var isActive: Boolean,
    override val numOfMatches: Int,
    override val numOfPendingPetitions: Int?,
    override val numOfSentPetitions: Int?,
    val nextTripDriver: Traveller?,
    val nextTripPrice: Int?,
    val nextTripDiscount: Int?,
    val nextTripId: Int?,
    override val nextTripDate: String?,
    override val nextTripHasGeolocalization: Boolean?,
    override val timeZone: String?,
    override val verificationStatus: String?,
) : Trip(
    id,
    origin,
    destination,
    isRecurrent,
    isActive,
    numOfMatches,
    numOfPendingPetitions,
    numOfSentPetitions,
    nextTripDate,
    nextTripHasGeolocalization,
    timeZone,
    verificationStatus
),
    Serializable {

    /**
     * Trip constructor with a commute instance
     */
    constructor(commute: CommutePassenger, origin: AddressHolder, destination: AddressHolder) : this(
        commute.id!!,
        origin,
        destination,
        commute.leavesAtStart!!,
        commute.leavesAtEnd!!,
        commute.isRecurrent!!,
        commute.isActive!!,
        commute.matchesCount!!,
        commute.requestsCount?.received,
        commute.requestsCount?.sent,
        commute.nextTripDriver,
        commute.nextTripPrice,
        commute.nextTripDiscount,
        commute.links?.get("nextTrip")?.id,
        commute.nextTripDate,
        commute.nextTripHasGeolocalization,
        commute.timezone,
        commute.verificationStatus
        )

    /**
     * Get the beginning time of the trip
     *
     */
    val leavesStart: Calendar get() = this.leavesAtStart.changeTheDate()

    /**
     * Get the end time of the trip
     *
     */
    val leavesEnd: Calendar get() = this.leavesAtEnd.changeTheDate(this.leavesStart)

    /**
     * Get the number of the day of the year that you
     * initialize the trip
     *
     */
    override val dayOfYear: Int
        get() = this.leavesStart.get(Calendar.DAY_OF_YEAR)

    /**
     * Get the day of the week that you initialize
     * the trip
     */
    override val dayOfWeek: Int
        get() = this.leavesStart.get(Calendar.DAY_OF_WEEK)

    /**
     * Get the start time of the trip
     *
     */
    override val timeTripStart: Calendar
        get() = this.leavesStart

    /**
     *
     * Get the name of the day
     *
     * @return the name of the day as a localized string
     */
    override fun getDayOfWeekFormatted(context: Context): String {
        // Calendar.DAY_OF_WEEK counts 1 for Sunday through 7 for Saturday, so a Wednesday start
        // gives 4 and the common_wednesday string; any other value falls back to the default
        // locale's DateFormatSymbols weekday names.
        return when (this.dayOfWeek) {
            1 -> context.getString(R.string.common_sunday)
            2 -> context.getString(R.string.common_monday)
            3 -> context.getString(R.string.common_tuesday)
            4 -> context.getString(R.string.common_wednesday)
            5 -> context.getString(R.string.common_thursday)
            6 -> context.getString(R.string.common_friday)
            7 -> context.getString(R.string.common_saturday)
            else -> DateFormatSymbols().weekdays[this.dayOfWeek]
        }
    }

    /**
     * Replaces the generated data-class text with just the id and the start date, and parses
     * leavesAtStart again on each call.
     */
    override fun toString(): String {
        return " - " + "TripPassenger " + this.id + " -> " + "\t" + " date: " + this.leavesStart.myToString() + " " + "\n"
    }

    /**
     * Passenger trips report no stops to Trip callers.
     */
    override fun hasStops(): Boolean = false
}
