/*
 * Add-funds event; params builds a new map of value and currency, which defaults to EUR, on every
 * read.
 */
package com.peltatia.core.domain.analytics.typeOfEvents

data class AddFundsFirebaseAnalyticsEvent(
        val value: Double,
        val currency: String = "EUR",
): FirebaseAnalyticsEvent(FirebaseAnalyticsEventName.ADD_FUNDS) {
    override val params get() = buildMap {
        put("value", value)
        put("currency", currency)
    }
}
