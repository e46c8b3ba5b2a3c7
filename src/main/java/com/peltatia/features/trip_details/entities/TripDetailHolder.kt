/*
 * Describes one trip's details for a user id: the trip, its matches, received and sent requests,
 * verifications and addresses.
 */
package com.peltatia.features.trip_details.entities

import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.network.data.VerificationDto

interface TripDetailHolder {
    val trip: Trip
    val matches: List<MatchHolder>
    val requestsReceived: List<RequestHolder>
    val requestsSent: List<RequestHolder>
    val verifications: List<VerificationDto>
    val addresses: List<AddressHolder>
    val userId: Int
}
