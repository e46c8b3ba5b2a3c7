/*
 * Holds a phone number and an isValidForLogin flag, and Moshi can serialize it to JSON.
 */
package com.peltatia.core.domain.session

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OTPHolder(val phoneNumber: String, val isValidForLogin: Boolean)
