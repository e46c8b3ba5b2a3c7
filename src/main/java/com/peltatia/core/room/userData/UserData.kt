/*
 * Room entity that keeps a flat copy of the session user's profile in the user_data table, keyed
 * by user_id. The secondary constructor builds it from a UserDataHolder. It copies the nested
 * verifications and domain objects into separate columns, and it stores the birthday as text.
 */
package com.peltatia.core.room.userData

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.core.network.data.VERIFICATION
import java.text.SimpleDateFormat

const val user_data_table_name = "user_data"

@Entity(tableName = user_data_table_name)
data class UserData(
    @PrimaryKey
    val user_id: Int, val name: String?, val surname: String?, val avatarUrl: String?,
    val birthday: String, val email: String?, val phoneNumber: String,
    val gender: String?, val co2SavedEmissions: Int?, val tripsCounter: Int?,
    val invitationsCounter: Int?, val profileCompletion: Int?, val nationality: String?,
    val countryOfResidence: String?, val description: String?,
    val nationalDocumentType: String?, val nationalDocumentId: String?, val isPhoneVerified: Boolean,
    val isEmailVerified: Boolean, val isIDVerified: Boolean, val isDomainVerified: Boolean,
    val domainId: Int?, val domainName: String?, val domainCode: String?,
    val domainEmail: String?, val domainIsVerified: Boolean?, val domainVerifiesDomain: Boolean?,
    val countryId: String?, val timezone: String?,
    val hasCAESPersonalData: Boolean? = null, val hasVehicleInformation: Boolean? = null,
    val isVehicleOwner: Boolean? = null, val isCAEBeneficiary: Boolean? = null
) {
    /**
     * Because this property is declared in the class body, it is left out of the data class's
     * equals, hashCode, copy and toString. Each instance starts with 1.
     */
    var id: Int = 1

    /**
     * If verifications is null, the four is*Verified flags become false, but hasCAESPersonalData
     * and hasVehicleInformation stay null. The domain columns also stay null when domain is null.
     * isIDVerified is true only when the status equals VERIFICATION.VALIDATED, so any other status
     * gives false. A null birthday is stored as "". Otherwise a new SimpleDateFormat writes it as
     * yyyy-MM-dd in the default time zone, for example "1990-05-03".
     */
    constructor(data: UserDataHolder) : this(
        user_id = data.id,
        name = data.name,
        surname = data.surname,
        avatarUrl = data.avatarUrl.toString(),
        birthday = data.birthday?.let { SimpleDateFormat("yyyy-MM-dd").format(it) } ?: "",
        email = data.email,
        phoneNumber = data.phoneNumber,
        gender = data.gender,
        co2SavedEmissions = data.co2SavedEmissions,
        tripsCounter = data.tripsCounter,
        invitationsCounter = data.invitationsCounter,
        profileCompletion = data.profileCompletion,
        nationality = data.nationality,
        countryOfResidence = data.countryOfResidence,
        description = data.description,
        nationalDocumentType = data.nationalDocumentType,
        nationalDocumentId = data.nationalDocumentId,
        isPhoneVerified = data.verifications?.isPhoneVerified ?: false,
        isEmailVerified = data.verifications?.isEmailVerified ?: false,
        isIDVerified = data.verifications?.isIDVerified == VERIFICATION.VALIDATED,
        isDomainVerified = data.verifications?.isDomainVerified ?: false,
        domainId = data.domain?.id,
        domainName = data.domain?.name,
        domainCode = data.domain?.code,
        domainEmail = data.domain?.email,
        domainIsVerified = data.domain?.isVerified,
        domainVerifiesDomain = data.domain?.verifiesDomain,
        countryId = data.countryId,
        timezone = data.timezone,
        hasCAESPersonalData = data.verifications?.hasCAESPersonalData,
        hasVehicleInformation = data.verifications?.hasVehicleInformation,
        isVehicleOwner = data.isVehicleOwner,
        isCAEBeneficiary = data.isCAEBeneficiary
    )
}
