/*
 * Pairs a nullable mean Float with a nullable total Int, both defaulting to null.
 */
package com.peltatia.features.ratings.entities

data class UserRating(
    val mean: Float? = null,
    val total: Int? = null
)
