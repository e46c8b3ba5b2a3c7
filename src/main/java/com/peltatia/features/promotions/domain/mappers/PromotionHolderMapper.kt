/*
 * Turns an ordered list of promotions into display holders and keeps their order. Before the first
 * promotion of each run of passenger or driver entries, it inserts an extra holder that copies
 * that promotion's fields with isHeader set. The promotion itself then follows as a normal holder.
 */
package com.peltatia.features.promotions.domain.mappers

import com.peltatia.features.promotions.entities.Promotion
import com.peltatia.features.promotions.entities.PromotionHolder
import com.peltatia.features.promotions.entities.PromotionType

class PromotionHolderMapper {

    /**
     * isHeader defaults to false, so a plain call builds an ordinary row.
     */
    fun mapPromotionHolder(
        promotion: Promotion,
        isHeader : Boolean = false
    ) = PromotionHolder(
        type = promotion.type,
        title = promotion.title,
        description = promotion.description,
        imageUrl = promotion.imageUrl,
        isHeader = isHeader
    )

    fun mapPromotionHolderList(promotions: List<Promotion>): List<PromotionHolder> {
        val promotionHolder = mutableListOf<PromotionHolder>()
        // For types PASSENGER, PASSENGER, DRIVER and another value, the output is header, P, P,
        // header, D, other. The output size is the input size plus the number of headers.
        promotions.forEachIndexed { index, promotion ->
            if (addHeader(promotions, index)) {
                // addHeader tests position 0 before reading position - 1, so the first item never
                // reads index -1. Types are raw values compared against each PromotionType's
                // value.
                promotionHolder.add(mapPromotionHolder(promotion, isHeader = true))
            }
            promotionHolder.add(mapPromotionHolder(promotion))
        }
        return promotionHolder
    }

    // A header starts each new run of passenger or driver promotions
    private fun addHeader(promotions: List<Promotion>, position: Int) = (
            (position == 0) || (promotions[position].type != promotions[position - 1].type)) &&
            (promotions[position].type == PromotionType.PASSENGER.value ||
                    promotions[position].type == PromotionType.DRIVER.value)

}
