/*
 * Latitude and longitude kept as strings, with a generated Moshi adapter.
 */
package com.peltatia.core.network.apis

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoordinatesDto(val lat: String, val lng: String)
