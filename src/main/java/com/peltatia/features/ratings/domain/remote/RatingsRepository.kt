/*
 * Thin wrapper over RatingsApi that splits its single update endpoint into two operations: rating
 * with a score and comment, or dismissing.
 */
package com.peltatia.features.ratings.domain.remote

import com.peltatia.features.ratings.entities.Rating
import retrofit2.Response

class RatingsRepository (private val ratingsApi: RatingsApi) {
    suspend fun getRatings(userId: Int, ratedAt: String? = null, dismissedAt: String? = null): Response<List<Rating>> {
        return ratingsApi.getRatings(userId, ratedAt, dismissedAt)
    }

    suspend fun updateRating(userId: Int, ratingId: Int, rate: Int, comment: String?): Response<Rating> {
        return ratingsApi.updateRating(userId, ratingId, rate, comment, null)
    }

    /**
     * Sends only dismissedAt, with rate and comment left null, so this PUT only dismisses the
     * rating.
     */
    suspend fun dismissRating(userId: Int, ratingId: Int, dismissedAt: String?): Response<Rating> {
        return ratingsApi.updateRating(userId, ratingId, null, null, dismissedAt)
    }
}
