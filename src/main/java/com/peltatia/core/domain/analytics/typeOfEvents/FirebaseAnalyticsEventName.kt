/*
 * Event names; toString gives the string that is sent, in lowercase snake_case, and
 * ECOMMERCE_PURCHASE becomes purchase.
 */
package com.peltatia.core.domain.analytics.typeOfEvents

enum class FirebaseAnalyticsEventName : AnalyticField {
    SIGN_UP,
    LOGIN,
    ADD_PAYMENT_INFO,
    ADD_BANK_INFO,
    ADD_FUNDS,
    WITHDRAW_FUNDS,
    ECOMMERCE_PURCHASE,
    ;

    /**
     * Because this is an AnalyticField, a constant placed in params is bundled with this toString
     * string.
     */
    override fun toString(): String = when (this) {
        SIGN_UP -> "sign_up"
        LOGIN -> "login"
        ADD_PAYMENT_INFO -> "add_payment_info"
        ADD_BANK_INFO -> "add_bank_info"
        ADD_FUNDS -> "add_funds"
        WITHDRAW_FUNDS -> "withdraw_funds"
        ECOMMERCE_PURCHASE -> "purchase"
    }
}
