/*
 * Serializable holder of money settings: nullable currency strings and nullable integer price
 * limits.
 */
package com.peltatia.core.common.network.data

import java.io.Serializable

data class MoneyDto(
    val currency : String?,
    val currencySymbol: String?,
    val threshold: Int?,
    val priceKmLimit: Int?,
    val priceKmAvg: Int?,
    val priceKmMin: Int?,
): Serializable
