/*
 * Payload-free BaseAction marking a request to verify a card.
 */
package com.peltatia.core.domain.wallet

import com.peltatia.fluxy.BaseAction

class RequestVerifyCard : BaseAction
