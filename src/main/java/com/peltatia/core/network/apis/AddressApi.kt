/*
 * Retrofit contract for a user's saved addresses: create, update, list, fetch one and delete, all
 * keyed by the numeric user id in the path and answered with the server's address record. Create
 * and update send the same form fields, so a change to one field list usually needs the same
 * change in the other.
 */
package com.peltatia.core.network.apis

import com.peltatia.core.network.data.AddressResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AddressApi {
    /**
     * Fields typed String? may be null, and Retrofit leaves a null form field out of the body.
     * Alias, name, coordinates, zip and type are always sent.
     */
    @FormUrlEncoded
    @POST("/users/{userId}/addresses")
    suspend fun setAddress(
        @Path("userId") userId: Int,
        @Field("alias") alias: String,
        @Field("name") name: String,
        @Field("latitude") latitude: String,
        @Field("longitude") longitude: String,
        @Field("street") street: String?,
        @Field("zip") zip: String,
        @Field("city") city: String?,
        @Field("region") region: String?,
        @Field("country") country: String?,
        @Field("type") type: String,
    ): Response<AddressResponse>

    @FormUrlEncoded
    @PUT("/users/{userId}/addresses/{addressId}")
    suspend fun updateAddress(
        @Path("userId") userId: Int,
        @Path("addressId") addressId: Int,
        @Field("alias") alias: String,
        @Field("name") name: String,
        @Field("latitude") latitude: String,
        @Field("longitude") longitude: String,
        @Field("street") street: String?,
        @Field("zip") zip: String,
        @Field("city") city: String?,
        @Field("region") region: String?,
        @Field("country") country: String?,
        @Field("type") type: String,
    ): Response<AddressResponse>

    @GET("/users/{userId}/addresses")
    suspend fun getAddresses(@Path("userId") userId: Int): Response<List<AddressResponse>>

    @GET("/users/{userId}/addresses/{addressId}")
    suspend fun getAddress(
        @Path("userId") userId: Int,
        @Path("addressId") addressId: Int,
    ): Response<AddressResponse>

    /**
     * Wrapped in Response, so a non-2xx status does not throw and the caller must check it. The
     * body type Any carries no schema.
     */
    @DELETE("/users/{userId}/addresses/{addressId}")
    suspend fun deleteAddress(
        @Path("userId") userId: Int,
        @Path("addressId") addressId: Int,
    ): Response<Any>
}
