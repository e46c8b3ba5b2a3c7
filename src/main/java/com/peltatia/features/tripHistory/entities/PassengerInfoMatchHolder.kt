/*
 * Holds one passenger's match as an immutable value implementing Suggestion, adding a nullable
 * payment transfer to the overridden suggestion properties.
 */
package com.peltatia.features.tripHistory.entities

import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.network.data.Commute
import com.peltatia.core.network.data.Route
import com.peltatia.features.ratings.entities.UserRating
import com.peltatia.features.trip_details.entities.Suggestion
import com.peltatia.features.trip_details.entities.TripPoints

/**
 * Callers must pass id, name, paymentTransfer, photoUrl, companyUrl, price and discount; the other
 * overrides default to null and may be omitted.
 */
data class PassengerInfoMatchHolder(
    override val id: Int,
    override val name: String,
    val paymentTransfer: PaymentTransfer?,
    override val photoUrl: String?,
    override val companyUrl: String?,
    override val isFavorite: Boolean? = null,
    override val diffTime: Int? = null,
    override val price: Int?,
    override val discount: Int?,
    override val points: TripPoints? = null,
    override val myTrip: Trip? = null,
    override val commute: Commute? = null,
    override val suggestionRoute: Route? = null,
    override val ratings: UserRating? = null,
) : Suggestion
