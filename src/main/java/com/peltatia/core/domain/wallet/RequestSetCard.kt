/*
 * Action carrying the card details as a single String in cardData.
 */
package com.peltatia.core.domain.wallet

import com.peltatia.fluxy.BaseAction

data class RequestSetCard(val cardData: String) : BaseAction{}
