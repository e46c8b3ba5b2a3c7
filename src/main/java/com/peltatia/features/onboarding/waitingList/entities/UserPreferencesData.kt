/*
 * Holds nullable preference fields that each default to null, so any subset can be set.
 */
package com.peltatia.features.onboarding.waitingList.entities

data class UserPreferencesData(
    val language: String? = null,
    val notifications: Boolean? = null,
    val shareReason: String? = null,
    val role: String? = null,
    val postalCode: String? = null,
)
