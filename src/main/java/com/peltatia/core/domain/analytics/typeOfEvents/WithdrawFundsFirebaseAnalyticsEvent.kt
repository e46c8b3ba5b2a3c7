/*
 * Describes a WITHDRAW_FUNDS analytics event that carries an amount and its currency, which
 * defaults to EUR.
 */
package com.peltatia.core.domain.analytics.typeOfEvents

data class WithdrawFundsFirebaseAnalyticsEvent(val value: Double, val currency: String = "EUR") :
    FirebaseAnalyticsEvent(FirebaseAnalyticsEventName.WITHDRAW_FUNDS) {
    /**
     * Built anew on each read, so the map always reflects the current fields.
     */
    override val params get() = buildMap {
        put("value", value)
        put("currency", currency)
    }
}
