/*
 * Holds the distance and duration of a leg; it is Serializable and asks Moshi to generate an
 * adapter.
 */
package com.peltatia.core.network.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Legs(
  val distance: Float,
  val duration: Float
) : Serializable
