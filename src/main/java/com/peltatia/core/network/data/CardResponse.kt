/*
 * Holds one card's mangopayId, TYPE_OF_CARD type, number and two boolean flags.
 */
package com.peltatia.core.network.data

data class CardResponse (
    val mangopayId: String,
    val type: TYPE_OF_CARD,
    val number: String,
    val isValid: Boolean,
    val status: Boolean
)
