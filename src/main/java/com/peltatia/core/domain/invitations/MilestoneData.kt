/*
 * Holds three Long values from JSON, and each absent key falls back to its own distinct negative
 * default.
 */
package com.peltatia.core.domain.invitations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MilestoneData(
    @Json(name = "signup")
    val signup: Long = -1,
    @Json(name = "tripShared")
    val tripShared: Long = -2,
    @Json(name = "tripsPublished")
    val tripsPublished: Long = -3
)
