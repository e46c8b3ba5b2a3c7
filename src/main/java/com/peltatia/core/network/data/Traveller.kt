/*
 * Describes a traveller profile as received over the network, with every property nullable; only
 * isFavorited and ratings have defaults, false and null, which apply when a constructor call omits
 * them.
 */
package com.peltatia.core.network.data

import com.peltatia.features.ratings.entities.UserRating
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Traveller(
    val id: Int?,
    val profileCompletion: Int?,
    val name: String?,
    val surname: String?,
    val avatarUrl: String?,
    val domainImageUrl: String?,
    val isFavorited: Boolean? = false,
    val birthdate: String?,
    val email: String?,
    val phoneNumber: String?,
    val description: String?,
    val tripsCounter: Int?,
    val createdAt: String?,
    val co2SavedEmissions: Int?,
    val verifications: Verifications?,
    val ratings: UserRating? = null,
): Serializable
