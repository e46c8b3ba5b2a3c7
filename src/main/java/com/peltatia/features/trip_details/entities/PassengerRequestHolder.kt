/*
 * Concrete passenger-side request record: it supplies a value for each RequestHolder property and
 * adds requestRoute, a second Route kept alongside suggestionRoute.
 */
package com.peltatia.features.trip_details.entities

import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.network.data.Commute
import com.peltatia.core.network.data.RequestResponse
import com.peltatia.core.network.data.Route
import com.peltatia.features.ratings.entities.UserRating
import com.peltatia.features.tripHistory.entities.PaymentTransfer

/**
 * Overrides isFavorite, diffTime, price and discount with non-null types, narrowing the nullable
 * declarations in RequestHolder. Only paymentTransfer has a default; ratings is nullable but must
 * still be passed. Generated equality and copy cover all constructor properties, requestRoute
 * included.
 */
data class PassengerRequestHolder(
    override val id: Int,
    override val matchId: Int,
    override val name: String,
    override val photoUrl: String,
    override val companyUrl: String,
    override val isFavorite: Boolean,
    override val isAccepted: Boolean,
    override val isCanceled: Boolean,
    override val isRejected: Boolean,
    override val isReceivedRequest: Boolean,
    override val diffTime: Int,
    override val price: Int,
    override val discount: Int,
    override val request: RequestResponse,
    override val points: TripPoints,
    override val myTrip: Trip,
    override val suggestionRoute: Route,
    override val commute: Commute,
    override val isRecurrent: Boolean,
    override val paymentTransfer: PaymentTransfer? = null,
    override val ratings: UserRating?,
    val requestRoute: Route,
) : RequestHolder
