/*
 * Carries one commute as a passenger sees it, adding a departure window and the next trip's
 * driver, price and discount to the fields Commute requires. Every field is nullable, so keys
 * missing from the JSON arrive as null.
 */
package com.peltatia.core.common.network.data

import com.peltatia.core.network.data.Commute
import com.peltatia.core.network.data.Link
import com.peltatia.core.network.data.RequestCount
import com.peltatia.core.network.data.Traveller
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Java serialization succeeds only if the objects held in requestsCount, links and nextTripDriver
 * are serializable too.
 */
@JsonClass(generateAdapter = true)
data class CommutePassenger(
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
    val leavesAtStart: String?,
    val leavesAtEnd: String?,
    val nextTripDriver: Traveller?,
    val nextTripPrice: Int?,
    val nextTripDiscount: Int?,
) : Commute, Serializable
