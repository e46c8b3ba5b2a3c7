/*
 * Groups four non-null strings: userId, accessKey, preregistrationData and cardRegistrationURL.
 */
package com.peltatia.core.network.data

data class CardUrlResponse (
    val userId: String,
    val accessKey: String,
    val preregistrationData: String,
    val cardRegistrationURL: String
)
