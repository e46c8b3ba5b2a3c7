/*
 * Moshi reads the JSON key "secondaryColor" into primaryColor and "primaryColor" into accentColor.
 */
package com.peltatia.core.network.data

import com.squareup.moshi.Json

data class Customization(
    @Json(name = "secondaryColor") val primaryColor: String? = null,
    @Json(name = "primaryColor") val accentColor: String? = null,
    val imageUrl: String? = ""
)
