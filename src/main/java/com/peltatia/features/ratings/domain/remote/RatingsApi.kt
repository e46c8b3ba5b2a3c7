/*
 * Retrofit endpoints for a user's ratings: a filtered GET listing and a form-encoded PUT. Both
 * return the raw Response, so callers check the status and body.
 */
package com.peltatia.features.ratings.domain.remote

import com.peltatia.features.ratings.entities.Rating
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RatingsApi {
    @GET("/users/{user_id}/ratings")
    suspend fun getRatings(
        @Path("user_id") userId: Int,
        @Query("filter[rated_at]") ratedAt: String?,
        @Query("filter[dismissed_at]") dismissedAt: String?
    ): Response<List<Rating>>

    @FormUrlEncoded
    @PUT("/users/{user_id}/ratings/{rating_id}")
    suspend fun updateRating(
        @Path("user_id") userId: Int,
        @Path("rating_id") ratingId: Int,
        @Field("rate") rate: Int?,
        @Field("comment") comment: String?,
        @Field("dismissedAt") dismissedAt: String?
    ): Response<Rating>
}
