/*
 * Pairs the debited user id with the transfer's resulting state.
 */
package com.peltatia.core.network.data

data class TransferTryResponse(
    val debitedUser: Int,
    val state: TransferState
)
