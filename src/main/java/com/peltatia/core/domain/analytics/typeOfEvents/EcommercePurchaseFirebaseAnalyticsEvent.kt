/*
 * Purchase event whose params fix currency to EUR and add quantity, start date, transaction id and
 * value under snake_case keys.
 */
package com.peltatia.core.domain.analytics.typeOfEvents

data class EcommercePurchaseFirebaseAnalyticsEvent(
        val quantity: Int,
        val value: Double,
        val startDate: String,
        val transactionId: String,
) : FirebaseAnalyticsEvent(FirebaseAnalyticsEventName.ECOMMERCE_PURCHASE) {
    /**
     * A new map is built on each read; buildMap keeps insertion order, so toString lists the keys
     * in this order.
     */
    override val params get() = buildMap {
        put("currency" , "EUR")
        put("quantity" , quantity)
        put("start_date" , startDate)
        put("transaction_id" , transactionId)
        put("value" , value)
    }

}
