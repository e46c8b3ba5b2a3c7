/*
 * Groups a user's verification flags into one Serializable value; the last two flags are nullable
 * and default to null when left out of the constructor call.
 */
package com.peltatia.core.network.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Verifications
    (
    val isPhoneVerified: Boolean,
    val isEmailVerified: Boolean,
    val isIDVerified: VERIFICATION,
    val isDomainVerified: Boolean,
    val hasCAESPersonalData: Boolean? = null,
    val hasVehicleInformation: Boolean? = null
) : Serializable
