/*
 * Holds a link with a required uri and an optional id; it asks Moshi to generate an adapter.
 */
package com.peltatia.core.network.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Link(
  val id: Int?,
  val uri: String
)
