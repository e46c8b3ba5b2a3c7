/*
 * Retrofit interface for the user resource and its sub-resources: profile, devices, push tokens,
 * vehicles, domain verifications and friends, each keyed by a numeric id in the path. Most calls
 * return the raw Response, so callers can branch on the status code. Partial updates share one PUT
 * /users/{id} route through several methods, and each of them sends a different set of form
 * fields.
 */
package com.peltatia.core.common.network.apis

import com.peltatia.core.network.data.Domain
import com.peltatia.core.network.data.MyDataResponse
import com.peltatia.core.network.data.PushToken
import com.peltatia.core.network.data.UserDataResponse
import com.peltatia.core.network.data.Vehicle
import com.peltatia.core.network.requests.DeviceRequest
import com.peltatia.features.profile.entities.FriendRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface UsersApi {
    @FormUrlEncoded
    @POST("/users")
    suspend fun createUser(
        @Field("phoneNumber") phoneNumber: String?,
        @Field("password") password: String?,
        @Field("provider") provider: String?,
        @Field("provider_id") providerId: String?,
        @Field("access_token") accessToken: String?,
        @Field("countryId") countryId: String?,
        @Field("timezone") timeZone: String,
        @Field("provider_client_id") providerClientId: String?
    ): Response<UserDataResponse>

    /**
     * Takes no id, unlike the other user routes.
     */
    @GET("/me")
    suspend fun getMyData(): Response<MyDataResponse>

    @GET("/users/{userId}")
    suspend fun getUser(@Path("userId") userId: Int): Response<UserDataResponse>

    /**
     * Returns Response<Any?>, so callers can only rely on the status code.
     */
    @DELETE("/users/{id}")
    suspend fun deleteUser(@Path("id") id: Int): Response<Any?>

    /**
     * Only the non-null arguments reach the form. For example, passing description = "hi" with
     * nulls everywhere else sends a body with that single field.
     */
    @FormUrlEncoded
    @PUT("/users/{id}")
    suspend fun updateUser(
        @Path("id") id: Int,
        @Field("name") name: String?,
        @Field("surname") surname: String?,
        @Field("avatarUrl") avatar: String?,
        @Field("birthdate") birthdate: String?,
        @Field("email") email: String?,
        @Field("phoneNumber") phoneNumber: String?,
        @Field("nationality") nationality: String?,
        @Field("nationalDocumentType") nationalDocumentType: String?,
        @Field("nationalDocumentId") nationalDocumentId: String?,
        @Field("countryOfResidence") countryOfResidence: String?,
        @Field("description") description: String?,
        @Field("internalId") internalId: String?
    ): Response<MyDataResponse>

    /**
     * Uses the same route as updateUser but sends only timezone, which is non-null and so always
     * present.
     */
    @FormUrlEncoded
    @PUT("/users/{id}")
    suspend fun updateUserTimeZone(
        @Path("id") id: Int,
        @Field("timezone") timeZone: String
    ): Response<MyDataResponse>

    /**
     * The flag is typed Int?, and null leaves the field out. updateUserVehicleOwner below follows
     * the same pattern.
     */
    @FormUrlEncoded
    @PUT("/users/{id}")
    suspend fun updateUserCaeBeneficiary(
        @Path("id") id: Int,
        @Field("isCAEBeneficiary") isCAEBeneficiary: Int?
    ): Response<MyDataResponse>

    @FormUrlEncoded
    @PUT("/users/{id}")
    suspend fun updateUserVehicleOwner(
        @Path("id") id: Int,
        @Field("isVehicleOwner") isVehicleOwner: Int?
    ): Response<MyDataResponse>

    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's path,
     * while the other routes start from the host root.
     */
    @POST("users/{userId}/devices")
    suspend fun sendCurrentDevice(
        @Path("userId") userId: Int,
        @Body device: DeviceRequest
    ): Response<Any>


    /**
     * Sends a single token, and the reply is decoded as a list of PushToken.
     */
    @FormUrlEncoded
    @PUT("/users/{id}/pushTokens")
    suspend fun addPushToken(
        @Path("id") id: Int,
        @Field("pushToken") pushToken: String
    ): Response<List<PushToken>>

    @GET("/users/{id}/pushTokens")
    suspend fun getPushTokens(@Path("id") id: Int): Response<List<PushToken>>

    // Vehicles
    @GET("/users/{id}/vehicles")
    suspend fun getVehicles(@Path("id") id: Int): Response<List<Vehicle>>

    /**
     * The Kotlin parameter ecoDistintion fills the environment_qualification form field. All four
     * fields are non-null, so all four are always sent.
     */
    @FormUrlEncoded
    @POST("/users/{userId}/vehicles")
    suspend fun addVehicle(
        @Path("userId") id: Int,
        @Field("model") model: String,
        @Field("plate") plate: String,
        @Field("color") color: String,
        @Field("environment_qualification") ecoDistintion: String,
    ): Response<Vehicle>

    /**
     * Sends the same four fields as addVehicle, addressed by both the user id and the vehicle id.
     */
    @FormUrlEncoded
    @PUT("/users/{userId}/vehicles/{vehicleId}")
    suspend fun updateVehicle(
        @Path("userId") userId: Int,
        @Path("vehicleId") vehicleId: Int,
        @Field("model") model: String,
        @Field("plate") plate: String,
        @Field("color") color: String,
        @Field("environment_qualification") ecoDistintion: String,
    ): Response<Vehicle>

    /**
     * Even this deletion decodes any reply body as a Vehicle.
     */
    @DELETE("/users/{userId}/vehicles/{vehicleId}")
    suspend fun deleteVehicle(
        @Path("userId") userId: Int,
        @Path("vehicleId") vehicleId: Int,
    ): Response<Vehicle>

    //Domains
    @GET("/users/{id}/domains")
    suspend fun getDomains(@Path("id") id: Int): Response<Domain>

    /**
     * Both code and email are nullable, so a call may send either field, both, or an empty form.
     */
    @FormUrlEncoded
    @POST("/users/{id}/verifications")
    suspend fun addVerification(
        @Path("id") id: Int,
        @Field("code") code: String?,
        @Field("email") email: String?
    ): Response<Domain>

    // Friends
    @GET("/users/{userId}/friends")
    suspend fun getFriends(@Path("userId") userId: Int): Response<List<UserDataResponse>>

    /**
     * The friend goes out as a converter-serialized body rather than as form fields.
     */
    @POST("/users/{userId}/friends")
    suspend fun addFriend(
        @Path("userId") userId: Int,
        @Body friendRequest: FriendRequest
    ): Response<Any>

    /**
     * Both ids are path segments, and the reply body is typed Any.
     */
    @DELETE("/users/{userId}/friends/{friendId}")
    suspend fun deleteFriend(
        @Path("userId") userId: Int,
        @Path("friendId") friendId: Int
    ): Response<Any>
}
