/*
 * Holds seven non-null string fields that describe a recurring card registration result.
 */
package com.peltatia.core.network.data

data class RecurringCardRegistrationResponse(
    val Id: String,
    val Status: String,
    val SecureModeReturnURL: String,
    val SecureModeRedirectURL: String,
    val AuthorId: String,
    val CreditedWalletId: String,
    val CardId: String
)
