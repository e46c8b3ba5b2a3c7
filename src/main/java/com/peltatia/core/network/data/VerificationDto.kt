/*
 * Holds one verification record with every field nullable; links nests a single Link under
 * verification, while VerificationStatus gives Int codes and VerificationType gives names, neither
 * tied to a field here.
 */
package com.peltatia.core.network.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerificationDto(
    val id: Int?,
    val userId: Int?,
    val tripId: Int?,
    val type: String?,
    val status: Int?,
    val verificationFrom: String?,
    val links: LinkVerificationDto?
) {
    enum class VerificationStatus(val value: Int){
        PENDING(0),
        DRIVER_CONFIRM(1),
        DRIVER_REJECT(2),
        PASSENGER_CONFIRM(4),
        PASSENGER_REJECT(8),
        /**
         * 5 is DRIVER_CONFIRM (1) plus PASSENGER_CONFIRM (4).
         */
        DRIVER_AND_PASSENGER_CONFIRM(5)
    }
    enum class VerificationType{
        START,
        PICK_UP,
        DROP_OFF,
        FINISH
    }

    @JsonClass(generateAdapter = true)
    data class LinkVerificationDto(
        val verification: Link?
    )
}
