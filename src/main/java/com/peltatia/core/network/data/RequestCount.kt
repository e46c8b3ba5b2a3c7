package com.peltatia.core.network.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The data representing the request count.
 *
 * @param received The number of received requests.
 * @param sent The number of sent requests.
 */
@JsonClass(generateAdapter = true)
data class RequestCount(
  val received: Int?,
  val sent: Int?
): Serializable
