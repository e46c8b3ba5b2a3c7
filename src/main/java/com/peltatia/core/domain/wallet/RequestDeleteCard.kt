/*
 * Payload-free BaseAction marking a request to delete a card.
 */
package com.peltatia.core.domain.wallet

import com.peltatia.fluxy.BaseAction

class RequestDeleteCard : BaseAction
