/*
 * Declares the Retrofit suspend endpoints for listing, toggling, switching and deleting commutes,
 * with separate driver and passenger paths for each action. Every call returns a raw Response, so
 * an HTTP error code comes back as an unsuccessful Response rather than an exception, and callers
 * must check it. The switch endpoints are typed to return the commute of the opposite role.
 */
package com.peltatia.features.home_refactored.domain.remote

import com.peltatia.features.home_refactored.entities.DriverCommute
import com.peltatia.features.home_refactored.entities.PassengerCommute
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface HomeApi {

    /**
     * The user filter is sent as the query parameter "filter[user]", and Retrofit URL-encodes the
     * brackets.
     */
    @GET("/drivers/commutes")
    suspend fun getDriverCommutes(
        @Query("filter[user]") userId: Int
    ): Response<List<DriverCommute>>

    @GET("/passengers/commutes")
    suspend fun getPassengerCommutes(
        @Query("filter[user]") userId: Int
    ): Response<List<PassengerCommute>>

    @FormUrlEncoded
    @PUT("/drivers/commutes/{commute_id}")
    suspend fun updateDriverCommuteStatus(
        @Path("commute_id") commuteId: Int,
        @Field("isActive") isActive: Int
    ): Response<DriverCommute>

    @FormUrlEncoded
    @PUT("/passengers/commutes/{commute_id}")
    suspend fun updatePassengerCommuteStatus(
        @Path("commute_id") commuteId: Int,
        @Field("isActive") isActive: Int
    ): Response<PassengerCommute>

    /**
     * Switching a driver commute is typed to return a PassengerCommute, the converted commute in
     * the other role.
     */
    @POST("/drivers/commutes/{commute_id}/switch")
    suspend fun switchDriverCommute(
        @Path("commute_id") commuteId: Int
    ): Response<PassengerCommute>

    @POST("/passengers/commutes/{commute_id}/switch")
    suspend fun switchPassengerCommute(
        @Path("commute_id") commuteId: Int
    ): Response<DriverCommute>

    /**
     * The deleted commute is declared as the response body, but callers may rely only on the
     * status.
     */
    @DELETE("/drivers/commutes/{commute_id}")
    suspend fun deleteDriverCommute(
        @Path("commute_id") commuteId: Int
    ): Response<DriverCommute>

    @DELETE("/passengers/commutes/{commute_id}")
    suspend fun deletePassengerCommute(
        @Path("commute_id") commuteId: Int
    ): Response<PassengerCommute>
}
