/*
 * Immutable passenger-side match that fills every MatchHolder property from its constructor.
 */
package com.peltatia.features.trip_details.entities

import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.network.data.Commute
import com.peltatia.core.network.data.Route
import com.peltatia.features.ratings.entities.UserRating

/**
 * Narrows isFavorite, diffTime, price and discount to non-null types, which Kotlin allows when
 * overriding a val, so code holding this type needs no null checks; ratings stays nullable.
 */
data class PassengerMatchHolder(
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
    override val ratings: UserRating?
): MatchHolder
