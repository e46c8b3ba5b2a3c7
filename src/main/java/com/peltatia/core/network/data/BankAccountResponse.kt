/*
 * Holds bank account details, where only extraAddress may be null and every other field is
 * required.
 */
package com.peltatia.core.network.data

data class BankAccountResponse(
    val mangopayId: String,
    val iban: String,
    val address: String,
    val extraAddress: String?,
    val city: String,
    val region: String,
    val zip: String,
    val country: String,
)
