/*
 * Retrofit calls for a status check and for a user's preferences resource. The two putPreferences
 * overloads hit the same PUT path and differ only in the body they send.
 */
package com.peltatia.core.common.network.apis

import com.peltatia.core.common.network.data.Status
import com.peltatia.core.features.onboarding.waitingList.entities.UserPreferencesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface StatusApi {
    @GET("/status")
    suspend fun getStatus(): Response<Status>

    /**
     * This overload declares no return type, so the response body is discarded. Under Retrofit's
     * suspend handling, a failing status throws an HttpException.
     */
    @PUT("/users/{userId}/preferences")
    suspend fun putPreferences(
        @Path("userId") userId: Int,
        @Body language: PreferenceReq
    )

    @PUT("/users/{userId}/preferences")
    suspend fun putPreferences(
        @Path("userId") userId: Int,
        @Body waitingListRequest: WaitingListRequest
    ): Response<Any>

    @GET("/users/{userId}/preferences")
    suspend fun getPreferences(@Path("userId") userId: Int): Response<UserPreferencesResponse>
}
