/*
 * Screen state for promotions: a loading flag, the holder list, a banner flag and an error
 * message.
 */
package com.peltatia.features.promotions.entities

data class PromotionsUIModel(
        val showLoading:Boolean?,
        val promotionsList: List<PromotionHolder>?,
        val showCaeBanner: Boolean?,
        val showError: String?
)
