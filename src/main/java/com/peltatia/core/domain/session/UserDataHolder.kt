/*
 * Holds one user's profile in memory. It is built either directly with named arguments or from a
 * stored UserData row through the secondary constructor. That constructor parses the birthday,
 * turns missing counters into zero, and groups the flat verification and domain columns into
 * Verifications and Domain objects. The companion builds a placeholder for deleted users, and the
 * other two methods derive a copy with a new domain or a short display name.
 */
package com.peltatia.core.domain.session

import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.network.data.Domain
import com.peltatia.core.network.data.VERIFICATION
import com.peltatia.core.network.data.Verifications
import com.peltatia.core.room.userData.UserData
import com.peltatia.features.ratings.entities.UserRating
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Only id and phoneNumber have no default, so every instance must supply both.
 */
data class UserDataHolder(
    val id: Int,
    val name: String? = null,
    val surname: String? = null,
    val avatarUrl: String? = null,
    val birthday: Date? = null,
    val email: String? = null,
    val phoneNumber: String,
    val gender: String? = null,
    val co2SavedEmissions: Int? = null,
    val tripsCounter: Int? = null,
    val invitationsCounter: Int? = null,
    val profileCompletion: Int? = null,
    val nationality: String? = null,
    val countryOfResidence: String? = null,
    val description: String? = null,
    val nationalDocumentType: String? = null,
    val nationalDocumentId: String? = null,
    val verifications: Verifications? = null,
    val domain: Domain? = null,
    val countryId: String? = null,
    val timezone: String? = null,
    val ratings: UserRating? = null,
    val isFavorited: Boolean? = null,
    val isVehicleOwner: Boolean? = null,
    val isCAEBeneficiary: Boolean? = null,
) {
    /**
     * ZERO and ONE serve as list indexes in getFirstTwoWordsOfName and as the default for
     * counters.
     */
    companion object {
        private const val SPACE = " "
        private const val ONE = 1
        private const val ZERO = 0

        /**
         * Creates a dummy User that represents a DeletedUser
         * @param defaultName name to give to the new Deleted User
         * @return the newly created Deleted User as UserDataHolder
         */
        fun deletedUser(defaultName: String) = UserDataHolder(
            id = -1,
            name = defaultName,
            phoneNumber = emptyString(),
        )
    }

    /**
     * ratings and isFavorited are not filled from UserData here, so they stay null on this path.
     */
    @Throws(ParseException::class)
    constructor(userData: UserData) : this(
        id = userData.user_id,
        name = userData.name,
        surname = userData.surname,
        avatarUrl = userData.avatarUrl,
        // an unparseable or missing birthday becomes null
        birthday = try {
            // The !! sends a null parse result to the catch as well. For example, "1990-05-17"
            // becomes that date at midnight in the default time zone, while "17/05/1990" becomes
            // null.
            SimpleDateFormat("yyyy-MM-dd").parse(userData.birthday)!!
        } catch (e: Exception) {
            null
        },
        email = userData.email,
        phoneNumber = userData.phoneNumber,
        gender = userData.gender,
        co2SavedEmissions = userData.co2SavedEmissions ?: ZERO,
        tripsCounter = userData.tripsCounter ?: ZERO,
        invitationsCounter = userData.invitationsCounter ?: ZERO,
        profileCompletion = userData.profileCompletion ?: ZERO,
        nationality = userData.nationality,
        countryOfResidence = userData.countryOfResidence,
        description = userData.description,
        nationalDocumentType = userData.nationalDocumentType,
        nationalDocumentId = userData.nationalDocumentId,
        verifications = Verifications(
            isPhoneVerified = userData.isPhoneVerified,
            isEmailVerified = userData.isEmailVerified,
            isIDVerified = if (userData.isIDVerified) {
                // Only VALIDATED or NOT_VALIDATED can come from this mapping.
                VERIFICATION.VALIDATED
            } else {
                VERIFICATION.NOT_VALIDATED
            },
            isDomainVerified = userData.isDomainVerified,
            hasCAESPersonalData = userData.hasCAESPersonalData,
            hasVehicleInformation = userData.hasVehicleInformation,
        ),
        domain = Domain(
            id = userData.domainId,
            name = userData.domainName,
            code = userData.domainCode,
            email = userData.domainEmail,
            isVerified = userData.domainIsVerified,
            verifiesDomain = userData.domainVerifiesDomain,
        ),
        countryId = userData.countryId,
        timezone = userData.timezone,
        isVehicleOwner = userData.isVehicleOwner,
        isCAEBeneficiary = userData.isCAEBeneficiary,
    )

    /**
     * Returns a new holder and leaves this one unchanged; passing null clears the domain.
     */
    fun addDomain(domain: Domain?) = copy(domain = domain)

    /**
     * this method returns the first two words in based of name and surname
     */
    fun getFirstTwoWordsOfName(): String {
        val words = mutableListOf<String>()
        // Splitting on a single space keeps empty pieces, so "Ana  Maria" gives Ana, an empty
        // word, then Maria.
        name?.let { words.addAll(it.split(SPACE)) }
        surname?.let { words.addAll(it.split(SPACE)) }
        // For name "Ana Maria" and surname "Lopez", the result is "Ana Maria". With only "Ana" it
        // is "Ana " with a trailing space, and with both null it is a single space.
        return "${words.getOrNull(ZERO).orEmpty()} ${words.getOrNull(ONE).orEmpty()}"
    }
}
