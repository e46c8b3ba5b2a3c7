/*
 * Moshi decodes user profile JSON into UserDataResponse through a generated adapter, and
 * toUserDataHolder then converts it into the session UserDataHolder. Properties with defaults may
 * be missing from the JSON. The conversion turns the birthdate text into a Date and a missing
 * phone number into an empty string.
 */
package com.peltatia.core.network.data

import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.features.ratings.entities.UserRating
import com.squareup.moshi.JsonClass
import java.text.SimpleDateFormat
import java.util.Date

@JsonClass(generateAdapter = true)
data class UserDataResponse(
    val id: Int,
    val name: String? = null,
    val surname: String? = null,
    val isFavorited: Boolean = false,
    val description: String?,
    val createdAt: String,
    val tripsCounter: Int,
    val co2SavedEmissions: Int,
    val invitationsCounter: Int,
    val verifications: Verifications,
    val profileCompletion: Int,
    var avatarUrl: String? = null,
    val birthdate: String? = null,
    val email: String? = null,
    val phoneNumber: String?,
    val gender: String? = null,
    val domainImageUrl: String? = null,
    val nationality: String? = null,
    val countryOfResidence: String? = null,
    val countryId: String? = null,
    val timezone: String? = null,
    val ratings: UserRating? = null
) {

    fun toUserDataHolder(): UserDataHolder{
        // An unparsable birthdate is logged and left as null
        var date: Date? = null
        if (birthdate != null) {
            try {
                // A new formatter is built on each call and uses the default locale and time zone,
                // so "1990-05-17" becomes local midnight of that day.
                date = SimpleDateFormat(BIRTHDATE_PATTERN).parse(birthdate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Arguments are positional, so their order must follow the UserDataHolder constructor;
        // three slots are always passed null.
        return UserDataHolder(
            id,
            name,
            surname,
            avatarUrl,
            date,
            email,
            phoneNumber ?: "",
            gender,
            co2SavedEmissions,
            tripsCounter,
            invitationsCounter,
            profileCompletion,
            nationality,
            countryOfResidence,
            description,
            null,
            null,
            verifications,
            null,
            countryId,
            timezone,
            ratings,
            isFavorited
        )
    }
    companion object {
        /**
         * Four-digit year, then two-digit month and day, as in 1990-05-17.
         */
        private const val BIRTHDATE_PATTERN = "yyyy-MM-dd"
    }
}
