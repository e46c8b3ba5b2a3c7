/*
 * Holds one notification read from JSON by Moshi: only id is required, every other field may be
 * null, and the JSON key "link" fills deepLink.
 */
package com.peltatia.core.network.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class HoopNotification(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String?,
    @Json(name = "body") val body: String?,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "link") val deepLink: String?,
    @Json(name = "seenAt") val seenAt: Date?,
    @Json(name = "createdAt") val createdAt: Date?
)
