/*
 * Declares Retrofit calls for an OAuth-style token endpoint and for an OTP request. Four methods
 * post form-encoded fields to /oauth/token. They differ by grant_type, or by the
 * X-Authentication-Origin header in the case of the SDK login. Each returns the raw Response, so
 * callers check the status before reading AuthResponse or OTPHolder.
 */
package com.peltatia.core.common.network.apis

import com.peltatia.core.common.network.data.AuthResponse
import com.peltatia.core.domain.session.OTPHolder
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthenticationApi {
    @FormUrlEncoded
    @POST("/oauth/token")
    suspend fun bearerTokenPhoneRequest(
        @Field("grant_type") grant_type: String = PASSWORD,
        @Field("client_id") client_id: Int,
        @Field("client_secret") client_secret: String,
        @Field("scope") scope: String = ALL,
        @Field("username") username: String? = null,
        @Field("password") password: String? = null
    ): Response<AuthResponse>

    /**
     * providerClientId is nullable, so the field is omitted when the caller passes null.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    suspend fun bearerTokenSocialRequest(
        @Field("grant_type") grant_type: String = SOCIAL,
        @Field("client_id") client_id: Int,
        @Field("client_secret") client_secret: String,
        @Field("scope") scope: String = ALL,
        @Field("provider") provider: String,
        @Field("access_token") access_token: String,
        @Field("provider_client_id") providerClientId: String?
    ): Response<AuthResponse>

    /**
     * Exchanges a refresh token using the same client id and secret as the other grants.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    suspend fun bearerTokenRefreshRequest(
        @Field("grant_type") grant_type: String = REFRESH_TOKEN,
        @Field("client_id") client_id: Int,
        @Field("client_secret") client_secret: String,
        @Field("scope") scope: String = ALL,
        @Field("refresh_token") refresh_token: String
    ): Response<AuthResponse>

    /**
     * Sends no grant_type field. The token travels in a field named jwe, and the header also
     * defaults to "jwe".
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    suspend fun sdkLoginRequest(
        @Header("X-Authentication-Origin") x_authentication_origin: String = "jwe",
        @Field("client_id") client_id: Int,
        @Field("client_secret") client_secret: String,
        @Field("jwe") token: String,
        @Field("provider") provider: String,
    ): Response<AuthResponse>

    /**
     * The authorization header value is sent exactly as passed, so the caller supplies the whole
     * header text.
     */
    @FormUrlEncoded
    @POST("/oauth/passwords")
    suspend fun otpRequest(
        @Header("authorization") access_token: String,
        @Field("phoneNumber") phone_number: String
    ): Response<OTPHolder>


    /**
     * These are the default grant_type and scope values. ALL is sent as the scope in every token
     * call that has a scope field.
     */
    companion object {
        private const val SOCIAL = "social"
        private const val PASSWORD = "password"
        private const val ALL = "*"
        private const val REFRESH_TOKEN = "refresh_token"
    }
}
