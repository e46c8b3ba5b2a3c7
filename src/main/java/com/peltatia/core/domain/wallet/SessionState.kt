package com.peltatia.core.domain.wallet

import com.peltatia.core.network.data.BankAccountResponse
import com.peltatia.core.network.data.CardResponse
import com.peltatia.core.network.data.TransferResponse
import com.peltatia.core.network.data.WalletResponse
import com.peltatia.fluxy.Result

/**
 * Class to represent wallet information in general.
 * Basically the state of the [WalletStore]
 */
data class SessionState(
    val walletResult: Result<WalletResponse> = Result.Empty(),
    val cardsResult: Result<List<CardResponse>> = Result.Empty(),
    val bankAccountsResult: Result<List<BankAccountResponse>> = Result.Empty(),
    val transferResult: Result<List<TransferResponse>> = Result.Empty(),
    val needToVerify: Boolean? = null
)
