/*
 * Trip detail for the passenger view: the shared TripDetailHolder data plus an optional driver,
 * held as a PassengerRequestHolder, and an optional list of other travellers.
 */
package com.peltatia.features.trip_details.entities

import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.network.data.Traveller
import com.peltatia.core.network.data.VerificationDto

/**
 * Neither nullable extra has a default, so callers must pass null explicitly when there is no
 * driver or passenger list.
 */
data class PassengerTripDetailHolder(
    override val userId: Int,
    override val trip: Trip,
    override val matches: List<MatchHolder>,
    override val requestsReceived: List<RequestHolder>,
    override val requestsSent: List<RequestHolder>,
    override val verifications: List<VerificationDto>,
    override val addresses: List<AddressHolder>,
    val driver: PassengerRequestHolder?,
    val otherPassengers: List<Traveller>?,
) : TripDetailHolder
