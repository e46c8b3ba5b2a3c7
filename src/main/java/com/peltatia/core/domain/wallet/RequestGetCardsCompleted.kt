/*
 * Carries the Result holding the fetched card list back as a BaseAction.
 */
package com.peltatia.core.domain.wallet

import com.peltatia.core.network.data.CardResponse
import com.peltatia.fluxy.BaseAction
import com.peltatia.fluxy.Result

data class RequestGetCardsCompleted(val cardsResult: Result<List<CardResponse>>) : BaseAction
