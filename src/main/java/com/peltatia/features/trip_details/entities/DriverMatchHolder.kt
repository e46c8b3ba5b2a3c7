/*
 * Holds one driver match as an immutable value that fills the MatchHolder contract, so it can be
 * compared, copied and destructured by its fields.
 */
package com.peltatia.features.trip_details.entities

import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.network.data.Commute
import com.peltatia.core.network.data.Route
import com.peltatia.features.ratings.entities.UserRating

/**
 * Every property overrides MatchHolder except driverRoute, which only code that knows this
 * concrete type can read; ratings alone may be null.
 */
data class DriverMatchHolder(
    override val id: Int,
    override val photoUrl: String,
    override val companyUrl: String,
    override val name: String,
    override val isFavorite: Boolean,
    override val diffTime: Int,
    override val price: Int,
    override val discount: Int,
    override val points: TripPoints,
    override val suggestionRoute: Route,
    override val myTrip: Trip,
    override val commute: Commute,
    override val ratings: UserRating?,
    val driverRoute: Route,
) : MatchHolder
