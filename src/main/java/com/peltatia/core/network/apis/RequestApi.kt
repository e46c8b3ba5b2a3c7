/*
 * Retrofit contract for ride requests attached to a commute, covering listing, creating and
 * answering them, mirrored for driver and passenger commutes. A request is made on another
 * commute, given in the path, and names the requester's own commute in requesterCommuteId. Accept,
 * decline and cancel all PUT to the same request URL and differ only in which flag field they
 * send. Boolean values go into the form as text.
 */
package com.peltatia.core.network.apis

import com.peltatia.core.network.data.RequestResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface RequestApi {
    /**
     * Returns Response, so an error status does not throw.
     */
    @GET("/drivers/commutes/{commuteId}/requests")
    suspend fun getDriverRequests(@Path("commuteId") commuteId: Int): Response<List<RequestResponse>>

    @GET("/passengers/commutes/{commuteId}/requests")
    suspend fun getPassengerRequests(@Path("commuteId") commuteId: Int): Response<List<RequestResponse>>

    /**
     * commuteId is the target commute in the path. requesterCommuteId is the requester's own
     * commute, sent in the form.
     */
    @FormUrlEncoded
    @POST("/drivers/commutes/{commuteId}/requests")
    suspend fun createDriverRequest(
        @Path("commuteId") commuteId: Int,
        @Field("requesterCommuteId") requesterCommuteId: Int,
        @Field("isRecurrent") isRecurrent: Boolean,
    ): Response<RequestResponse>

    @FormUrlEncoded
    @POST("/passengers/commutes/{commuteId}/requests")
    suspend fun createPassengerRequest(
        @Path("commuteId") commuteId: Int,
        @Field("requesterCommuteId") requesterCommuteId: Int,
        @Field("isRecurrent") isRecurrent: Boolean,
    ): Response<RequestResponse>

    // Driver triggers
    @FormUrlEncoded
    @PUT("/drivers/commutes/{commuteId}/requests/{requestsId}")
    suspend fun acceptDriverRequest(
        @Path("commuteId") commuteId: Int,
        @Path("requestsId") requestsId: Int,
        @Field("isAccepted") isAccepted: Boolean,
        @Field("recurrentTripAccepted") recurrentTripAccepted: Boolean,
    ): Response<RequestResponse>

    /**
     * Sends only isRejected, so its body differs from acceptDriverRequest even though the URL is
     * the same.
     */
    @FormUrlEncoded
    @PUT("/drivers/commutes/{commuteId}/requests/{requestsId}")
    suspend fun declineDriverRequest(
        @Path("commuteId") commuteId: Int,
        @Path("requestsId") requestsId: Int,
        @Field("isRejected") isRejected: Boolean,
    ): Response<RequestResponse>

    /**
     * Sends only isCanceled to the shared request URL.
     */
    @FormUrlEncoded
    @PUT("/drivers/commutes/{commuteId}/requests/{requestsId}")
    suspend fun cancelDriverRequest(
        @Path("commuteId") commuteId: Int,
        @Path("requestsId") requestsId: Int,
        @Field("isCanceled") isCanceled: Boolean,
    ): Response<RequestResponse>

    // Passenger triggers
    @FormUrlEncoded
    @PUT("/passengers/commutes/{commuteId}/requests/{requestsId}")
    suspend fun acceptPassengerRequest(
        @Path("commuteId") commuteId: Int,
        @Path("requestsId") requestsId: Int,
        @Field("isAccepted") isAccepted: Boolean,
        @Field("recurrentTripAccepted") recurrentTripAccepted: Boolean,
    ): Response<RequestResponse>

    /**
     * Passenger-side twin of declineDriverRequest.
     */
    @FormUrlEncoded
    @PUT("/passengers/commutes/{commuteId}/requests/{requestsId}")
    suspend fun declinePassengerRequest(
        @Path("commuteId") commuteId: Int,
        @Path("requestsId") requestsId: Int,
        @Field("isRejected") isRejected: Boolean,
    ): Response<RequestResponse>

    /**
     * Passenger-side twin of cancelDriverRequest.
     */
    @FormUrlEncoded
    @PUT("/passengers/commutes/{commuteId}/requests/{requestsId}")
    suspend fun cancelPassengerRequest(
        @Path("commuteId") commuteId: Int,
        @Path("requestsId") requestsId: Int,
        @Field("isCanceled") isCanceled: Boolean,
    ): Response<RequestResponse>
}
