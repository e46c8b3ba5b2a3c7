/*
 * Request body for a trip verification, serialized by a Moshi-generated JSON adapter.
 */
package com.peltatia.core.network.apis

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TripVerificationRequest(
    val isAccepted: Int,
    val coordinates: CoordinatesDto
)
