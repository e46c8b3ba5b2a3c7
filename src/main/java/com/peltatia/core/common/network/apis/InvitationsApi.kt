/*
 * Retrofit calls to fetch a user's invitation code and to redeem one. getInvitationCode returns
 * the body directly, so a non-2xx status throws an HttpException instead of returning a Response.
 */
package com.peltatia.core.common.network.apis

import com.peltatia.core.domain.invitations.Code
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface InvitationsApi {
    @GET("/users/{id}/invitationCodes")
    suspend fun getInvitationCode(@Path("id") id: Int): Code

    @FormUrlEncoded
    @POST("/users/{id}/invitations")
    suspend fun invitationRedemption(
        @Path("id") id: Int,
        @Field("invitationCode") code: String
    ): Response<Any?>
}
