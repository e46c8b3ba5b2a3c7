/*
 * Holds a transfer's amount, both user ids, its state and optional charge, failure and cancel
 * times.
 */
package com.peltatia.core.network.data

import java.util.Date

data class TransferResponse(
    val amount: Int,
    val debitedUserId: Int,
    val creditedUserId: Int,
    val state: TransferState,
    val chargedAt: String?,
    val failedAt: Date?,
    val canceledAt: String?
)
