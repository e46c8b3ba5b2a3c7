/*
 * Exchanges a provider login token for an auth response using the configured client id and secret.
 * On success it stores the credentials locally and initializes the session.
 */
package com.peltatia.core.common.network.repository

import com.peltatia.core.common.network.apis.AuthenticationApi
import com.peltatia.core.common.network.data.AuthResponse
import com.peltatia.core.domain.session.SessionStore
import com.peltatia.core.room.authentication.Authentication
import com.peltatia.core.room.authentication.AuthenticationDao
import retrofit2.Response

class AuthenticationRepository constructor(
    private val authenticationApi: AuthenticationApi,
    private val authenticationDao: AuthenticationDao,
    private val sessionStore: SessionStore,
    private val clientId: Int,
    private val clientSecret: String,
) {
    /**
     * The API response is returned unchanged whether or not it succeeded. Only a successful call
     * with a non-null body stores an Authentication built from the body, and init() runs after the
     * insert.
     */
    suspend fun sdkLoginRequest(token: String, provider: String): Response<AuthResponse> {
        return authenticationApi.sdkLoginRequest(
            client_id = clientId,
            client_secret = clientSecret,
            token = token,
            provider = provider
        ).also { response ->
            if (response.isSuccessful && response.body() != null) {
                val authHolder = response.body()!!.toAuthHolder()
                val authentication = Authentication(authHolder)
                authenticationDao.insert(authentication)
                sessionStore.init()
            }
        }
    }
}
