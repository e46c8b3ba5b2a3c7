/*
 * Request body carrying an IP address and browser information.
 */
package com.peltatia.core.network.data

data class RecurringCardRegistrationRequest(
    val IpAddress: String,
    val BrowserInfo: BrowserInfoRequest,
)
