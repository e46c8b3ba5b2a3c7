/*
 * Wraps one MilestoneData object stored under the JSON key "milestones".
 */
package com.peltatia.core.domain.invitations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Milestone(
    @Json(name = "milestones")
    val milestones: MilestoneData
)
