/*
 * Holds one string stored under the JSON key "code", mapped by a generated Moshi adapter.
 */
package com.peltatia.core.domain.invitations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Code(
    @Json(name = "code")
    val code: String
)
