/*
 * Describes one request as decoded from JSON, with its status flags, pricing, route, both people
 * involved and named links.
 */
package com.peltatia.core.network.data

import com.peltatia.features.tripHistory.entities.PaymentTransfer
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fails on a missing non-null field without a default; paymentTransfer
 * alone may be absent and becomes null.
 */
@JsonClass(generateAdapter = true)
data class RequestResponse(
    val id: Int,
    val isAccepted: Boolean,
    val isRejected: Boolean,
    val isCanceled: Boolean,
    val isRecurrent: Boolean,
    val extraTime: Int,
    val price: Int,
    val discount: Int,
    val route: Route,
    val requested: InvolvedRequestPerson,
    val requester: InvolvedRequestPerson,
    val links: Map<String, Link>,
    val paymentTransfer: PaymentTransfer? = null
)
