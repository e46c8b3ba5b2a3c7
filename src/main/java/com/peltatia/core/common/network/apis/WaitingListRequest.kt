/*
 * Body for the waiting-list preferences PUT, sent as three string fields.
 */
package com.peltatia.core.common.network.apis

data class WaitingListRequest(
    private val postalCode: String,
    private val role: String,
    private val shareReason: String
)
