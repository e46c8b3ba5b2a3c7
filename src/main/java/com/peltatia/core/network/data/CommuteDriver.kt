package com.peltatia.core.network.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * View of a commute from the point of view of a *driver*.
 *
 * These objects contain additional information relative to drivers (such as the number of available seats).
 */
@JsonClass(generateAdapter = true)
data class CommuteDriver(
    override val id: Int?,
    override val originName: String?,
    override val destinationName: String?,
    override val isRecurrent: Boolean?,
    override val isActive: Boolean?,
    override val matchesCount: Int?,
    override val requestsCount: RequestCount?,
    override val links: Map<String, Link>?,
    override val nextTripDate: String?,
    override val nextTripHasGeolocalization: Boolean?,
    override val timezone: String?,
    override val verificationStatus: String?,

    // Unique fields
    val waypoints: List<Waypoints>?,
    val leavesAt: String?,
    val availableSeats: Int?,
    val price: Int?,
    val nextTripPassengers: List<Traveller>?
) : Commute, Serializable {
}
