/*
 * Bundles everything shown for one driver's trip into one immutable value: the shared
 * TripDetailHolder data plus driver-only passenger requests, the route and a per-kilometre price.
 */
package com.peltatia.features.trip_details.entities

import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.network.data.Route
import com.peltatia.core.network.data.VerificationDto

/**
 * As a data class, two holders are equal only when all ten constructor values are equal.
 */
data class DriverTripDetailHolder(
    override val userId: Int,
    override val trip: Trip,
    override val matches: List<MatchHolder>,
    override val requestsReceived: List<RequestHolder>,
    override val requestsSent: List<RequestHolder>,
    override val verifications: List<VerificationDto>,
    override val addresses: List<AddressHolder>,
    val passengers: List<DriverRequestHolder>,
    val route: Route,
    val pricePerKm: Float
) : TripDetailHolder
