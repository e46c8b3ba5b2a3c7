/*
 * Pairs an optional amount with its currency symbol; both default to null.
 */
package com.peltatia.features.tripHistory.entities

data class Price(
    val amount: Float? = null,
    val currencySymbol: String? = null
)
