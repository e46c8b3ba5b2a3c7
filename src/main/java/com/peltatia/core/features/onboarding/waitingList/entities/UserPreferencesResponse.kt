/*
 * Wraps the preferences data read from the get-preferences response, with null when absent.
 */
package com.peltatia.core.features.onboarding.waitingList.entities

import com.peltatia.features.onboarding.waitingList.entities.UserPreferencesData

data class UserPreferencesResponse(
    val preferences: UserPreferencesData? = null
)
