/*
 * Holds auth response token fields and turns them into an AuthHolder with an absolute expiry time.
 */
package com.peltatia.core.common.network.data

import com.peltatia.core.domain.session.AuthHolder
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class AuthResponse(
    val token_type: String?,
    val expires_in: Long?,
    val access_token: String?,
    val refresh_token: String?,
) {

    /**
     * Nulls become empty strings or zero; expires_in 3600 gives the current epoch milliseconds
     * plus 3,600,000.
     */
    fun toAuthHolder() = AuthHolder(
        token_type ?: "",
        Date().time.plus(expires_in?.times(1000) ?: 0L),
        access_token ?: "",
        refresh_token ?: "",
    )
}
