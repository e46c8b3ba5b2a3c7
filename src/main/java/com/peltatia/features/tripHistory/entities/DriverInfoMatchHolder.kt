/*
 * Immutable value type that fills the Suggestion contract with identity, price, points, trip and
 * route data, and adds two properties outside that contract: a DateHolder for the leave time and a
 * payment transfer status string.
 */
package com.peltatia.features.tripHistory.entities

import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.network.data.Commute
import com.peltatia.core.network.data.Route
import com.peltatia.features.ratings.entities.UserRating
import com.peltatia.features.trip_details.entities.Suggestion
import com.peltatia.features.trip_details.entities.TripPoints

/**
 * Only isFavorite, diffTime, commute and ratings default to null; every other property, even a
 * nullable one, must be passed explicitly.
 */
data class DriverInfoMatchHolder(
    override val id: Int,
    override val name: String,
    override val photoUrl: String?,
    override val companyUrl: String?,
    override val isFavorite: Boolean? = null,
    override val diffTime: Int? = null,
    override val price: Int?,
    override val discount: Int?,
    override val points: TripPoints?,
    override val myTrip: Trip?,
    override val commute: Commute? = null,
    override val suggestionRoute: Route?,
    val leavesAtAsDateHolder: DateHolder?,
    val paymentTransferStatus: String?,
    override val ratings: UserRating? = null

) : Suggestion
