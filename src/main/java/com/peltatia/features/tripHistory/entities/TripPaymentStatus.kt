/*
 * Payment transfer states, each pairing a constant with its uppercase string value.
 */
package com.peltatia.features.tripHistory.entities

enum class TripPaymentStatus(val value: String) {
    PAY_TRANSFER_PENDING("PENDING"),
    PAY_TRANSFER_CANCELED("CANCELED"),
    PAY_TRANSFER_REJECTED("REJECTED"),
    PAY_TRANSFER_PAID("PAID"),
    PAY_TRANSFER_REFUNDED("REFUNDED")
}
