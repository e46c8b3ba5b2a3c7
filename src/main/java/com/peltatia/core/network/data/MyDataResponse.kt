/*
 * Holds the user profile parsed from JSON by a Moshi-generated adapter and turns it into a
 * UserDataHolder. Building an instance runs the init block, which can replace avatarUrl with a
 * locally saved image and keep the remote URL in originalAvatarUrl. toUserDataHolder then reads
 * originalAvatarUrl, not avatarUrl.
 */
package com.peltatia.core.network.data

import com.peltatia.core.common.extensions.getBitmapFromURL
import com.peltatia.core.common.extensions.saveToInternalStorage
import com.peltatia.core.domain.session.UserDataHolder
import com.squareup.moshi.JsonClass
import java.text.SimpleDateFormat

/**
 * With the generated adapter, non-null parameters that have no default, such as id, createdAt,
 * phoneNumber and verifications, must be in the JSON or parsing throws.
 */
@JsonClass(generateAdapter = true)
data class MyDataResponse(
    val id: Int,
    val name: String? = null,
    val surname: String? = null,
    val isFavourite: Boolean = false,
    val description: String?,
    val nationalDocumentType: String? = null,
    val nationalDocumentId: String? = null,
    val createdAt: String,
    val tripsCounter: Int,
    val co2SavedEmissions: Int,
    val invitationsCounter: Int,
    val verifications: Verifications,
    val profileCompletion: Int,
    var originalAvatarUrl: String? = null,
    var avatarUrl: String? = null,
    val birthdate: String? = null,
    val email: String? = null,
    val phoneNumber: String,
    val gender: String? = null,
    val domainUrl: String?,
    val nationality: String? = null,
    val countryOfResidence: String? = null,
    val countryId: String? = null,
    val timezone: String? = null,
    val isVehicleOwner: Boolean? = null,
    val isCAEBeneficiary: Boolean? = null
) {

    // Stores the avatar locally and keeps the remote URL in originalAvatarUrl.
    init {
        // Runs on every construction, including Moshi parsing and copy(), and downloads the image
        // on the calling thread. If the download yields null, avatarUrl keeps its value and
        // originalAvatarUrl takes it when it was built without one.
        if (avatarUrl != null) {
            val image = getBitmapFromURL(avatarUrl!!)
            if (image != null) {
                val tmpUrl = saveToInternalStorage(image)
                // This must run before avatarUrl is overwritten on the next line, or the remote
                // URL would be lost.
                originalAvatarUrl = avatarUrl
                avatarUrl = tmpUrl
            } else if (originalAvatarUrl == null) {
                originalAvatarUrl = avatarUrl
            }
        }
    }

    /**
     * The holder gets the remote avatar URL kept in originalAvatarUrl. domain stays null unless
     * the caller passes one.
     */
    fun toUserDataHolder(domain: Domain? = null): UserDataHolder = UserDataHolder(
        id = id,
        name = name,
        surname = surname,
        avatarUrl = originalAvatarUrl,
        birthday = try {
            // For example, "1990-04-17" becomes a Date at midnight in the default time zone. A
            // null birthdate gives null without parsing.
            birthdate?.run { SimpleDateFormat(BIRTHDATE_PATTERN).parse(this) }
        } catch (e: Exception) {
            // Text that does not match the pattern throws here, and birthday becomes null instead
            // of failing the whole mapping.
            e.printStackTrace()
            null
        },
        email = email,
        phoneNumber = phoneNumber,
        gender = gender,
        co2SavedEmissions = co2SavedEmissions,
        tripsCounter = tripsCounter,
        invitationsCounter = invitationsCounter,
        profileCompletion = profileCompletion,
        nationality = nationality,
        countryOfResidence = countryOfResidence,
        description = description,
        nationalDocumentType = nationalDocumentType,
        nationalDocumentId = nationalDocumentId,
        verifications = verifications,
        domain = domain,
        countryId = countryId,
        timezone = timezone,
        isVehicleOwner = isVehicleOwner,
        isCAEBeneficiary = isCAEBeneficiary
    )

    companion object {
        private const val BIRTHDATE_PATTERN = "yyyy-MM-dd"
    }
}
