/*
 * Carries the Result holding a card list, returned after card verification.
 */
package com.peltatia.core.domain.wallet

import com.peltatia.core.network.data.CardResponse
import com.peltatia.fluxy.BaseAction
import com.peltatia.fluxy.Result

data class RequestVerifyCardCompleted(val cardsResult: Result<List<CardResponse>>) : BaseAction
