/*
 * Holds a picture's uuid and url; Moshi generates its adapter.
 */
package com.peltatia.core.network.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PictureResponse(val uuid: String, val url: String)
