/*
 * Carries the Result holding the fetched transfer list back as a BaseAction.
 */
package com.peltatia.core.domain.wallet

import com.peltatia.core.network.data.TransferResponse
import com.peltatia.fluxy.BaseAction
import com.peltatia.fluxy.Result

data class RequestGetTransfersCompleted(val transferResult: Result<List<TransferResponse>>) : BaseAction
