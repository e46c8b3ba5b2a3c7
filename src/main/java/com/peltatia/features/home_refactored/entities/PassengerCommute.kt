/*
 * Holds one passenger commute and adapts it to the Commute interface. The editable aliases start
 * as the origin and destination names, and dateTime turns the leavesAtStart text into a Joda
 * DateTime.
 */
package com.peltatia.features.home_refactored.entities

import com.peltatia.core.common.extensions.calendarFromString
import com.peltatia.core.network.data.Link
import com.peltatia.core.network.data.RequestCount
import com.peltatia.core.network.data.Traveller
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class PassengerCommute(
    override val id: Int,
    override val originName: String?,
    override val destinationName: String?,
    override val isRecurrent: Boolean?,
    override val isActive: Boolean?,
    override val matchesCount: Int?,
    override val requestsCount: RequestCount?,
    override val links: Map<String, Link>?,
    override val nextTripDate: String?,
    override val timezone: String?,
    override val verificationStatus: String?,
    val leavesAtStart: String?,
    val leavesAtEnd: String?,
    val nextTripDriver: Traveller?,
    val nextTripPrice: Int?,
    val nextTripDiscount: Int?
) : Commute {

    /**
     * These aliases are declared in the class body, so equals, hashCode and copy ignore them, and
     * copy resets them to the names.
     */
    override var originAlias: String? = originName
    override var destinationAlias: String? = destinationName

    override val dateTime: DateTime?
        get() {
            // The result is null whenever leavesAtStart is null, and it is parsed again on every
            // read.
            return leavesAtStart?.let {
                val calendar = calendarFromString(it, timezone)
                // The zone comes from the parsed calendar's zone id, and DateTimeZone.forID throws
                // if Joda does not recognise that id.
                DateTime(calendar.timeInMillis, DateTimeZone.forID(calendar.timeZone.id))
            }
        }

}
