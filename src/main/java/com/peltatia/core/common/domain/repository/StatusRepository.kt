/*
 * Wraps StatusApi calls for app status and user preferences. Each method suspends and forwards its
 * arguments to one API call. All of them return the Retrofit Response unchanged except
 * savePreferences, which drops it.
 */
package com.peltatia.core.common.domain.repository

import com.peltatia.core.common.network.apis.PreferenceReq
import com.peltatia.core.common.network.apis.StatusApi
import com.peltatia.core.common.network.apis.WaitingListRequest
import com.peltatia.core.common.network.data.Status
import com.peltatia.core.features.onboarding.waitingList.entities.UserPreferencesResponse

import retrofit2.Response

class StatusRepository(private val statusApi: StatusApi) {

    suspend fun getStatus(): Response<Status> = statusApi.getStatus()

    /**
     * The API response is discarded, so the caller cannot tell whether the language preference was
     * stored.
     */
    suspend fun savePreferences(userId: Int, language: PreferenceReq) {
        statusApi.putPreferences(userId = userId, language = language)
    }

    /**
     * Packs postal code, role and share reason into one WaitingListRequest, in that order, and
     * sends it through the waitingListRequest form of putPreferences.
     */
    suspend fun putPreferences(
        userId: Int,
        postalCode: String,
        role: String,
        shareReason: String
    ): Response<Any> = statusApi.putPreferences(userId = userId, waitingListRequest = WaitingListRequest(postalCode, role, shareReason))

    suspend fun getPreferences(userId: Int): Response<UserPreferencesResponse> = statusApi.getPreferences(userId = userId)

}
