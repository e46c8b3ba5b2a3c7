/*
 * Pairs a rating with the user data of its rater.
 */
package com.peltatia.features.ratings.entities

import com.peltatia.core.domain.session.UserDataHolder

data class RatingHolder(
    val rater: UserDataHolder,
    val rating: Rating
)
