/*
 * Holds the suggested price, its bounds and the clamped amount.
 */
package com.peltatia.core.features.routine.pickers.amount

data class AmountUIModel(
    val recommended: Float,
    val min: Float,
    val max: Float,
    val amount: Float
)
