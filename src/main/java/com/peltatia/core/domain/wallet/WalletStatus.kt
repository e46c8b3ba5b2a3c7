/*
 * Bundles a wallet with its cards, bank accounts and transfers as plain values, without the Result
 * wrappers SessionState keeps for each.
 */
package com.peltatia.core.domain.wallet

import com.peltatia.core.network.data.BankAccountResponse
import com.peltatia.core.network.data.CardResponse
import com.peltatia.core.network.data.TransferResponse
import com.peltatia.core.network.data.WalletResponse

data class WalletStatus(
    val wallet: WalletResponse,
    val cards: List<CardResponse>,
    val bankAccounts: List<BankAccountResponse>,
    val transferStatus: List<TransferResponse>
)
