/*
 * Pairs a user with one of their ratings in a RatingHolder, passing both through unchanged.
 */
package com.peltatia.features.ratings.domain.mappers

import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.features.ratings.entities.Rating
import com.peltatia.features.ratings.entities.RatingHolder

class RatingsMapper {
    fun mapToRatingHolder(user: UserDataHolder, rating: Rating): RatingHolder {
        return RatingHolder(user, rating)
    }
}
