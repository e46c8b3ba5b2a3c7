/*
 * Maps an auth holder onto a single Room row in the shared auth table.
 */
package com.peltatia.core.room.authentication

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.peltatia.core.domain.session.AuthHolder

@Entity(tableName = auth_table_name)
data class Authentication(val access_token: String, val token_type: String, val expires_in: Long, val refresh_token: String) {
    /**
     * The fixed id makes every REPLACE insert overwrite the one existing row.
     */
    @PrimaryKey var id: Int = 1
    /**
     * The holder's expiresAt is stored in the expires_in column.
     */
    constructor(auth: AuthHolder): this(auth.accessToken, auth.tokenType, auth.expiresAt, auth.refreshToken)

    /**
     * Equality and hashCode leave out refresh_token, so rows that differ only in refresh token
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is Authentication) {
            return id == other.id && access_token == other.access_token
                    && token_type == other.token_type && expires_in == other.expires_in
        }
        return false
    }

    override fun hashCode(): Int = listOf(id, access_token, token_type, expires_in).hashCode()
}
