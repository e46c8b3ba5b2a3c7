/*
 * Carries a payment transfer's amount, discount, currency details and state as a Serializable
 * value; every field is nullable and defaults to null.
 */
package com.peltatia.features.tripHistory.entities

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PaymentTransfer(
    val amount: Float? = null,
    val currency: String? = null,
    val discount: Float? = null,
    val currencySymbol: String? = null,
    val state: String? = null
) : Serializable
