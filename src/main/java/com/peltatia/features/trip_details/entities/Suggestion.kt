package com.peltatia.features.trip_details.entities

import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.network.data.Commute
import com.peltatia.core.network.data.Route
import com.peltatia.features.ratings.entities.UserRating

/**
 * Only id and name are always present: the trip-history holders leave the other members null, so
 * every consumer has to handle a missing value.
 */
interface Suggestion {
    val myTrip: Trip?
    val suggestionRoute: Route?
    val commute: Commute?
    val name: String
    val photoUrl: String?
    val price: Int?
    val companyUrl: String?
    val points: TripPoints?
    val id: Int
    val discount: Int?
    val diffTime: Int?
    val isFavorite: Boolean?
    val ratings: UserRating?
}
