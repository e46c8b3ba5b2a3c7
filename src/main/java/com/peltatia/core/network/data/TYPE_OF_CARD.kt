/*
 * Declares the fixed set of card types a value can take.
 */
package com.peltatia.core.network.data

enum class TYPE_OF_CARD {
    VISA,
    CB_VISA_MASTERCARD,
    AMEX,
}
