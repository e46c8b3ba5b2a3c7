/*
 * Carries the Result holding the list of bank accounts back as a BaseAction.
 */
package com.peltatia.core.domain.wallet

import com.peltatia.core.network.data.BankAccountResponse
import com.peltatia.fluxy.BaseAction
import com.peltatia.fluxy.Result

data class RequestGetBankAccountCompleted(val bankAccountsResult: Result<List<BankAccountResponse>>) : BaseAction
