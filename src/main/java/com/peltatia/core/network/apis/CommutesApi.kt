/*
 * Retrofit contract for commutes in the two roles a user can hold. A driver commute offers seats
 * at a price with one departure time, and a passenger commute gives a departure window instead.
 * Each role has calls to list, fetch one, create, update in full, change status, delete and switch
 * to the other role. Flags such as isRecurrent and isActive travel as Int form fields, so callers
 * pass numbers, not booleans.
 */
package com.peltatia.core.network.apis

import com.peltatia.core.common.network.data.CommutePassenger
import com.peltatia.core.network.data.CommuteDriver
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CommutesApi {
    /**
     * Returns the list directly, not a Response, so an error status reaches the caller as a thrown
     * exception rather than a value to inspect. The user id goes in as the filter[user] query.
     */
    @GET("/drivers/commutes")
    suspend fun getDriverTrips(@Query("filter[user]") userId: Int): List<CommuteDriver>

    @GET("/drivers/commutes/{commute}")
    suspend fun getDriverTripDetail(@Path("commute") commute: Int): Response<CommuteDriver>

    @FormUrlEncoded
    @POST("/drivers/commutes")
    suspend fun addDriverTrip(
        @Field("originId") originId: Int,
        @Field("destinationId") destinationId: Int,
        @Field("route") route: String,
        @Field("leavesAt") leavesAt: String,
        @Field("availableSeats") availableSeats: Int,
        @Field("price") price: Int,
        @Field("isRecurrent") isRecurrent: Int,
        @Field("isActive") isActive: Int,
        @Field("timezone") timezone: String,
        @Field("currency") currency: String,
        @Field("currencySymbol") currencySymbol: String,
    ): Response<CommuteDriver>

    /**
     * Does not send isActive, currency or currencySymbol. Activation changes go through
     * updateDriverTripActiveStatus on the same URL.
     */
    @FormUrlEncoded
    @PUT("/drivers/commutes/{commute}")
    suspend fun updateDriverTrip(
        @Path("commute") commute: Int,
        @Field("route") route: String,
        @Field("originId") originId: Int,
        @Field("destinationId") destinationId: Int,
        @Field("leavesAt") leavesAt: String,
        @Field("availableSeats") availableSeats: Int,
        @Field("price") price: Int,
        @Field("isRecurrent") isRecurrent: Int,
        @Field("timezone") timezone: String,
    ): Response<CommuteDriver>

    /**
     * Uses the same PUT URL as the full update but sends only isRecurrent and isActive, so a
     * commute can be toggled without resending route, time or price.
     */
    @FormUrlEncoded
    @PUT("/drivers/commutes/{commute}")
    suspend fun updateDriverTripActiveStatus(
        @Path("commute") commute: Int,
        @Field("isRecurrent") isRecurrent: Int,
        @Field("isActive") isActive: Int,
    ): Response<CommuteDriver>

    @DELETE("/drivers/commutes/{commute}")
    suspend fun deleteDriverTrip(@Path("commute") commute: Int): Response<Any>

    /**
     * Has the same unwrapped list contract as getDriverTrips, so errors are thrown.
     */
    @GET("/passengers/commutes")
    suspend fun getPassengerTrips(@Query("filter[user]") userId: Int): List<CommutePassenger>

    @GET("/passengers/commutes/{commute}")
    suspend fun getPassengerTripDetail(@Path("commute") commute: Int): Response<CommutePassenger>

    /**
     * Unlike the driver form, there is no route, seat count or price. The departure is a window
     * from leavesAtStart to leavesAtEnd instead of a single leavesAt.
     */
    @FormUrlEncoded
    @POST("/passengers/commutes")
    suspend fun addPassengerTrip(
        @Field("originId") originId: Int,
        @Field("destinationId") destinationId: Int,
        @Field("leavesAtStart") leavesAtStart: String,
        @Field("leavesAtEnd") leavesAtEnd: String,
        @Field("isRecurrent") isRecurrent: Int,
        @Field("isActive") isActive: Int,
        @Field("timezone") timezone: String,
    ): Response<CommutePassenger>

    @FormUrlEncoded
    @PUT("/passengers/commutes/{commute}")
    suspend fun updatePassengerTrip(
        @Path("commute") commute: Int,
        @Field("originId") originId: Int,
        @Field("destinationId") destinationId: Int,
        @Field("leavesAtStart") leavesAtStart: String,
        @Field("leavesAtEnd") leavesAtEnd: String,
        @Field("isRecurrent") isRecurrent: Int,
        @Field("timezone") timezone: String,
    ): Response<CommutePassenger>

    /**
     * Passenger counterpart of updateDriverTripActiveStatus, sharing the PUT URL of
     * updatePassengerTrip.
     */
    @FormUrlEncoded
    @PUT("/passengers/commutes/{commute}")
    suspend fun updatePassengerTripActiveStatus(
        @Path("commute") commute: Int,
        @Field("isRecurrent") isRecurrent: Int,
        @Field("isActive") isActive: Int,
    ): Response<CommutePassenger>

    @DELETE("/passengers/commutes/{commute}")
    suspend fun deletePassengerTrip(@Path("commute") commute: Int): Response<Any>

    /**
     * Both switch calls POST with no body and return the commute in its new role: a switched
     * passenger commute comes back as a driver one, and the other way round.
     */
    @POST("/passengers/commutes/{commute}/switch")
    suspend fun switchPassengerTrip(@Path("commute") commute: Int): Response<CommuteDriver>

    @POST("/drivers/commutes/{commute}/switch")
    suspend fun switchDriverTrip(@Path("commute") commute: Int): Response<CommutePassenger>
}
