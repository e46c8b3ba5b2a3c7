/*
 * Declares the Retrofit endpoint that fetches a user's promotion list, returned unwrapped as a raw
 * Response.
 */
package com.peltatia.features.promotions.domain.remote

import com.peltatia.features.promotions.entities.Promotion
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface PromotionsApi {

    @GET("/users/{userId}/promotions")
    suspend fun getPromotions(
        @Path("userId") userId: String
    ): Response<List<Promotion>>
}
