/*
 * Route data with geometry, duration, distance and legs, converted by a Moshi-generated adapter
 * and Java-serializable.
 */
package com.peltatia.core.network.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Route(
    val geometry: String,
    val duration: Float,
    val distance: Float,
    val legs: List<Legs>,
    val hash: String = ""
): Serializable
