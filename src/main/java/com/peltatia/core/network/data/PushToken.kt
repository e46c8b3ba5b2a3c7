/*
 * Pairs a numeric id with a push token string.
 */
package com.peltatia.core.network.data

data class PushToken(
    val id: Int,
    val pushToken: String
)
