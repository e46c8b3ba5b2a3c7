/*
 * Lists a user's notifications and marks one of them as seen.
 */
package com.peltatia.core.network.apis

import com.peltatia.core.network.data.HoopNotification
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface NotificationsApi {
    @GET("/users/{userId}/notifications")
    suspend fun getUserNotifications(@Path("userId") userId: Int): List<HoopNotification>

    /**
     * seen defaults to 1, so callers normally pass only the two ids. Nothing is returned, and
     * errors surface as thrown exceptions.
     */
    @FormUrlEncoded
    @PUT("/users/{userId}/notifications/{notificationId}")
    suspend fun seenNotification(
        @Path("userId") userId: Int,
        @Path("notificationId") notificationId: Int,
        @Field("seen") seen: Int = 1,
    )
}
