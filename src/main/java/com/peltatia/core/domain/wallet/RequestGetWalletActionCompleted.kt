/*
 * Carries the Result wrapping a WalletStatus back as a BaseAction.
 */
package com.peltatia.core.domain.wallet

import com.peltatia.fluxy.BaseAction
import com.peltatia.fluxy.Result

data class RequestGetWalletActionCompleted(val result: Result<WalletStatus>) : BaseAction
