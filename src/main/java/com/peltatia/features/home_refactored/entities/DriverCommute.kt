/*
 * Represents a driver's commute, with its seats, price, waypoints and next passengers. Aliases
 * start as the origin and destination names. dateTime is recomputed from leavesAt each time it is
 * read.
 */
package com.peltatia.features.home_refactored.entities

import com.peltatia.core.common.extensions.calendarFromString
import com.peltatia.core.network.data.Link
import com.peltatia.core.network.data.RequestCount
import com.peltatia.core.network.data.Traveller
import com.peltatia.core.network.data.Waypoints
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class DriverCommute(
    override val id: Int,
    override val originName:String?,
    override val destinationName:String?,
    override val isRecurrent: Boolean?,
    override val isActive: Boolean?,
    override val matchesCount:Int?,
    override val requestsCount: RequestCount?,
    override val links:Map<String, Link>?,
    override val nextTripDate:String?,
    override val timezone:String?,
    override val verificationStatus:String?,
    val waypoints:List<Waypoints>?,
    val leavesAt:String?,
    val availableSeats:Int?,
    val price:Int?,
    val nextTripPassengers:List<Traveller>?
) : Commute {

    /**
     * Declared in the body, so aliases are left out of the data class equals, hashCode, toString
     * and copy, and a copy resets them to the names.
     */
    override var originAlias:String? = originName
    override var destinationAlias:String? = destinationName

    override val dateTime: DateTime?
        get(){
            // A null leavesAt gives a null dateTime. Otherwise it is parsed with the commute's
            // timezone and kept as the same instant in the calendar's zone.
            return leavesAt?.let {
                val calendar = calendarFromString(it, timezone)
                DateTime(calendar.timeInMillis, DateTimeZone.forID(calendar.timeZone.id))
            }
        }
}
