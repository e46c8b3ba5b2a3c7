/*
 * Declares suspending Retrofit calls that read and update the trip verifications of a commute,
 * with separate passenger and driver paths. Each call returns the raw Response, so callers must
 * check the status code and the body themselves.
 */
package com.peltatia.core.network.apis

import com.peltatia.core.network.data.VerificationDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface VerificationsApi {

    @GET("/passengers/commutes/{commute}/verifications")
    suspend fun getPassengerVerifications(
        @Path("commute")
        commute: Int
    ): Response<List<VerificationDto>>

    @GET("/drivers/commutes/{commute}/verifications")
    suspend fun getDriverVerifications(
        @Path("commute")
        commute: Int
    ): Response<List<VerificationDto>>


    /**
     * Both PUT calls send the same TripVerificationRequest body and return a single
     * VerificationDto. The commute and tripVerificationId arguments fill the URL path.
     */
    @PUT("/drivers/commutes/{commute}/verifications/{tripVerificationId}")
    suspend fun putDriverVerification(
        @Path("commute")
        commute: Int,

        @Path("tripVerificationId")
        tripVerificationId: Int,

        @Body
        request: TripVerificationRequest
    ): Response<VerificationDto>


    @PUT("/passengers/commutes/{commute}/verifications/{tripVerificationId}")
    suspend fun putPassengerVerification(
        @Path("commute")
        commute: Int,

        @Path("tripVerificationId")
        tripVerificationId: Int,

        @Body
        request: TripVerificationRequest
    ): Response<VerificationDto>
}
