/*
 * Declares session handling. It covers storing, reading and deleting an AuthHolder, and the login
 * steps: OTP request, sign-in, and token grants by social provider, phone credentials or refresh
 * token. The network steps return a Job so callers can follow or cancel them.
 */
package com.peltatia.core.common.domain.session

import com.peltatia.core.domain.session.AuthHolder

import kotlinx.coroutines.Job

interface SessionController {

    fun saveAuth(authHolder: AuthHolder)
    /**
     * Only reading suspends, and it may return null when there is no auth.
     */
    suspend fun retrieveAuth(): AuthHolder?
    fun deleteSession()
    fun otpRequest(phoneNumber: String): Job
    fun bearerTokenSocial(provider: String, accessToken: String, clientId: String?): Job
    fun bearerTokenPhone(username: String, password: String): Job
    fun bearerTokenRefresh(refreshToken: String): Job
    fun signIn(
        phoneNumber: String,
        password: String,
        provider: String? = null,
        providerId: String? = null,
        accessToken: String? = null,
        countryId: String? = null,
        providerClientId: String?,
    ): Job
}
