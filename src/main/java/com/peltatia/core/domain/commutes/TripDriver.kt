/*
 * Models a driver's commute, built from a network CommuteDriver plus already resolved origin and
 * destination addresses, and passes the shared fields up to Trip. The departure time is kept as
 * its raw text and parsed into a Calendar with the trip's timeZone each time it is read. Day of
 * year, day of week and trip start are all derived from that parse. Weekday labels come from app
 * string resources.
 */
package com.peltatia.core.domain.commutes

import android.content.Context
import com.peltatia.core.R
import com.peltatia.core.common.extensions.calendarFromString
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.network.data.CommuteDriver
import com.peltatia.core.network.data.Traveller
import com.peltatia.core.network.data.Waypoints
import java.io.Serializable
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Calendar.FRIDAY
import java.util.Calendar.MONDAY
import java.util.Calendar.SATURDAY
import java.util.Calendar.SUNDAY
import java.util.Calendar.THURSDAY
import java.util.Calendar.TUESDAY
import java.util.Calendar.WEDNESDAY

/**
 * leavesAtText stays private as a string; callers get it parsed through leavesAt.
 */
data class TripDriver (
    override val id: Int,
    override val origin: AddressHolder,
    override val destination: AddressHolder,
    val waypoints: List<Waypoints>,
    val routeId: Int,
    private val leavesAtText: String,
    val availableSeats: Int,
    val price: Int,
    override val isRecurrent: Boolean,
    override var isActive: Boolean,
    override val numOfMatches: Int,
    val numOfPetitions: Int?,
    override val numOfSentPetitions: Int?,
    val nextTripsPassengers: List<Traveller>?,
    val nextTripId: Int?,
    override val nextTripDate: String?,
    override val nextTripHasGeolocalization: Boolean?,
    override val timeZone: String?,
    override val verificationStatus: String?
) : Trip(id,
         origin,
         destination,
         isRecurrent,
         isActive,
         numOfMatches,
         numOfPetitions,
         numOfSentPetitions,
         nextTripDate,
         nextTripHasGeolocalization,
         timeZone,
         verificationStatus),
    Serializable{

    /**
     * Each required field is unwrapped with !!, so a CommuteDriver without id, waypoints,
     * leavesAt, seats, price, recurrence, active flag or match count throws NullPointerException.
     * A missing "route" link throws IllegalStateException through error(""). Request counts,
     * next-trip link, passengers, date, geolocation, zone and verification stay nullable.
     */
    constructor(commute: CommuteDriver, origin: AddressHolder, destination: AddressHolder) :
        this(id = commute.id!!,
            origin = origin,
            destination = destination,
            waypoints = commute.waypoints!!,
            routeId = (commute.links?.get("route") ?: error("")).id!!,
            leavesAtText = commute.leavesAt!!,
            availableSeats = commute.availableSeats!!,
            price = commute.price!!,
            isRecurrent = commute.isRecurrent!!,
            isActive = commute.isActive!!,
            numOfMatches = commute.matchesCount!!,
            numOfPetitions = commute.requestsCount?.received,
            numOfSentPetitions = commute.requestsCount?.sent,
            nextTripsPassengers = commute.nextTripPassengers,
            nextTripId = commute.links?.get("nextTrip")?.id,
            nextTripDate = commute.nextTripDate,
            nextTripHasGeolocalization = commute.nextTripHasGeolocalization,
            timeZone = commute.timezone,
            verificationStatus = commute.verificationStatus
            )

    /**
     * The raw leavesAtText string is parsed on every call with this trip's timeZone, so dayOfYear,
     * dayOfWeek and timeTripStart always reflect that zone rather than the device zone.
     */
    val leavesAt: Calendar get() = calendarFromString(leavesAtText, timeZone)

    /**
     * Each read parses leavesAtText again, so reading dayOfYear and then dayOfWeek parses the
     * string twice.
     */
    override val dayOfYear: Int
        get() = leavesAt[Calendar.DAY_OF_YEAR]

    override val dayOfWeek: Int
        get() = leavesAt[Calendar.DAY_OF_WEEK]

    /**
     * Counts every waypoint in the list, so a list of exactly two gives false and a list of three
     * gives true.
     */
    override fun hasStops(): Boolean = waypoints.size > 2

    /**
     * Gives the same parse as leavesAt, so the start time is also read in the trip's timeZone.
     */
    override val timeTripStart: Calendar
        get() = leavesAt

    /**
     * Calendar numbers days from SUNDAY = 1 to SATURDAY = 7, so each valid value maps to its own
     * string resource.
     */
    override fun getDayOfWeekFormatted(context: Context): String = when(dayOfWeek){
        SUNDAY -> context.getString(R.string.common_sunday)
        MONDAY -> context.getString(R.string.common_monday)
        TUESDAY -> context.getString(R.string.common_tuesday)
        WEDNESDAY -> context.getString(R.string.common_wednesday)
        THURSDAY -> context.getString(R.string.common_thursday)
        FRIDAY -> context.getString(R.string.common_friday)
        // The else branch runs only for a value outside 1..7, and then indexes the default
        // locale's weekday names.
        SATURDAY -> context.getString(R.string.common_saturday)
        else -> DateFormatSymbols().weekdays[dayOfWeek]
    }

    /**
     * Shows only the id and the parsed departure, which also parses leavesAtText again.
     */
    override fun toString(): String = " - TripDriver $id -> \t date: ${leavesAt.myToString()} \n"
}
