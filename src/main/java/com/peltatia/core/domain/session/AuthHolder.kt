/*
 * Holds an auth token set that Moshi can serialize, built either directly or from a stored
 * Authentication record.
 */
package com.peltatia.core.domain.session

import com.peltatia.core.room.authentication.Authentication
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class AuthHolder(
    val tokenType: String,
    val expiresAt: Long,
    val accessToken: String,
    val refreshToken: String) {

    constructor(auth: Authentication)
            : this(auth.token_type, auth.expires_in, auth.access_token, auth.refresh_token)

    /**
     * Compares the current time in epoch milliseconds with expiresAt, so expiresAt must be in
     * epoch milliseconds; at exactly expiresAt the token still counts as valid.
     */
    fun isExpired(): Boolean {
        return Date().time > expiresAt
    }
}
