/*
 * Declares the read-only data each trip match must expose, restating the Suggestion properties so
 * match code depends on this one contract.
 */
package com.peltatia.features.trip_details.entities

import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.network.data.Commute
import com.peltatia.core.network.data.Route
import com.peltatia.features.ratings.entities.UserRating

interface MatchHolder: Suggestion {
    override val commute: Commute
    override val companyUrl: String
    /**
     * Nullable here, so an implementation may leave the time difference out; PassengerMatchHolder
     * narrows it to a non-null Int.
     */
    override val diffTime: Int?
    override val discount: Int?
    override val id: Int
    override val myTrip: Trip
    override val name: String
    override val photoUrl: String
    override val points: TripPoints
    override val price: Int?
    override val ratings: UserRating?
    override val suggestionRoute: Route
    override val isFavorite: Boolean?
}
