/*
 * Describes a person involved in a request, as parsed by Moshi. Only id must be present, and every
 * other field defaults to null when it is missing from the JSON.
 */
package com.peltatia.core.network.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvolvedRequestPerson(
    val id: Int,
    val profileCompletion: Int? = null,
    val name: String? = null,
    val surname: String? = null,
    val avatarUrl: String? = null,
    val domainUrl: String? = null,
    val isFavourited: Boolean? = null,
    val birthdate: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    val description: String? = null,
    val tripsCounter: Int? = null,
    val createdAt: String? = null,
    val co2SavedEmissions: Int? = null,
    val verifications: Verifications? = null
)
