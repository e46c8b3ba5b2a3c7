/*
 * Payload-free BaseAction marking a request to fetch the transfers.
 */
package com.peltatia.core.domain.wallet

import com.peltatia.fluxy.BaseAction

class RequestGetTransfers : BaseAction
