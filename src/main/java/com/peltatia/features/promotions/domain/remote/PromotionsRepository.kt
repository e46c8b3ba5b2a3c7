/*
 * Forwards promotion requests to the API unchanged, so status, body and error body pass straight
 * through.
 */
package com.peltatia.features.promotions.domain.remote

import com.peltatia.features.promotions.entities.Promotion
import retrofit2.Response

class PromotionsRepository(
    private val promotionsApi: PromotionsApi
) {
    suspend fun getPromotions(userId: String): Response<List<Promotion>> = promotionsApi.getPromotions(userId)
}
