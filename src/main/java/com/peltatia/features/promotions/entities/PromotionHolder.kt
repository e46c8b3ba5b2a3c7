/*
 * Display item built from promotions, with an isHeader flag that defaults to false.
 */
package com.peltatia.features.promotions.entities

data class PromotionHolder(
    val type: String? = null,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val isHeader: Boolean? = false
)
