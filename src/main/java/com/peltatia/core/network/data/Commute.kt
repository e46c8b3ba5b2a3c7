/*
 * Describes a commute through read-only properties that are all nullable, so implementations may
 * leave any value absent.
 */
package com.peltatia.core.network.data

interface Commute {
    val id: Int?
    val originName: String?
    val destinationName: String?
    val timezone: String?
    val matchesCount: Int?
    val requestsCount: RequestCount?
    val links: Map<String, Link>?
    val isActive: Boolean?
    val isRecurrent: Boolean?
    val nextTripDate: String?
    val verificationStatus: String?
    val nextTripHasGeolocalization: Boolean?

    companion object {
        // Fixed keys for looking up the origin and destination entries in links.
        const val ORIGIN_LINK_KEY = "origin"
        const val DESTINATION_LINK_KEY = "destination"
    }
}
