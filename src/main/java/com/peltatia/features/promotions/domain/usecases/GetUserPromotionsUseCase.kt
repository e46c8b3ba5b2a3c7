/*
 * Fetches a user's promotions through the repository and maps successful bodies into holder
 * objects. It rebuilds the Response so callers still get the status and error details.
 */
package com.peltatia.features.promotions.domain.usecases

import com.peltatia.features.promotions.domain.mappers.PromotionHolderMapper
import com.peltatia.features.promotions.domain.remote.PromotionsRepository
import com.peltatia.features.promotions.entities.PromotionHolder
import retrofit2.Response

class GetUserPromotionsUseCase(
    private val promotionsRepository: PromotionsRepository,
    private val promotionHolderMapper: PromotionHolderMapper
) {
    /**
     * The numeric userId is converted to a string to fill the request path.
     */
    suspend operator fun invoke(userId: Int): Response<List<PromotionHolder>> {
        val response = promotionsRepository.getPromotions(userId.toString())
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            Response.success(promotionHolderMapper.mapPromotionHolderList(body))
        } else if (response.isSuccessful) {
            // A successful call with no body stays successful and keeps the raw response.
            Response.success<List<PromotionHolder>>(null, response.raw())
        } else {
            Response.error(response.code(), response.errorBody()!!)
        }
    }
}
