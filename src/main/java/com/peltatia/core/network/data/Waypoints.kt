/*
 * A point with coordinates and a name, serializable so it can be passed as one object.
 */
package com.peltatia.core.network.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Waypoints(
        val latitude: Float,
        val longitude: Float,
        val name: String
): Serializable
