/*
 * Holds process-wide mutable state shared across the app: sign-in client handles, a captured
 * document photo and the active money configuration. The amount helpers read moneyConfig each time
 * they are called. When a field is null they fall back to the matching base constant, then divide
 * by 100 as a float.
 */
package com.peltatia.core.init

import android.graphics.Bitmap
import com.peltatia.core.common.network.data.MoneyDto
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.okta.oidc.clients.web.WebAuthClient

object HoopConstants {
    private const val BASE_THRESHOLD = 25
    private const val HUNDRED = 100
    private const val BASE_LIMITS_PRICE_KM = 15
    private const val MIN_PRICE_KM = 0
    private const val BASE_AVG_PRICE_KM = 10
    var microsoftSingleAccountApp : ISingleAccountPublicClientApplication? = null
    var oktaClient : WebAuthClient? = null
    var documentPhotoTaken: Bitmap? = null

    private const val CURRENCY_EURO_SYMBOL = "€"
    private const val CURRENCY_EURO = "EUR"

    var moneyConfig = MoneyDto(
        currency = CURRENCY_EURO,
        currencySymbol = CURRENCY_EURO_SYMBOL,
        threshold = BASE_THRESHOLD,
        priceKmLimit = BASE_LIMITS_PRICE_KM,
        priceKmAvg = BASE_AVG_PRICE_KM,
        priceKmMin = MIN_PRICE_KM
    )

    /**
     * Example: a threshold of 25 gives 0.25. Replacing moneyConfig changes all four results on
     * their next call.
     */
    fun getIncrementalForAmountPicker() =
        (moneyConfig.threshold ?: BASE_THRESHOLD).toFloat() / HUNDRED

    fun minAmountPerKm() =
        (moneyConfig.priceKmMin ?: MIN_PRICE_KM).toFloat() / HUNDRED

    fun maxAmountPerKm() =
        (moneyConfig.priceKmLimit ?: BASE_LIMITS_PRICE_KM).toFloat() / HUNDRED

    fun avgAmountPerKm() =
        (moneyConfig.priceKmAvg ?: BASE_AVG_PRICE_KM).toFloat() / HUNDRED
}
