/*
 * Declares the operations on the current user's profile, token, domain and saved addresses, plus
 * two hex color constants. Methods that return Job start coroutine work the caller may join or
 * cancel. The Unit methods hand no result back to the caller. retrieveUserData suspends and may
 * yield null.
 */
package com.peltatia.core.common.domain.userdata

import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.core.domain.userdata.AddressHolder
import kotlinx.coroutines.Job

interface UserDataController {
    companion object {
        /**
         * Both colors are six-digit hex strings with a leading hash.
         */
        val PURPLE_HOOP_COLOR = "#7A59E4"
        val GREEN_HOOP_COLOR = "#50EFD1"
    }

    fun meRequest(): Job
    fun getAllAddresses(userId: Int)
    fun setAddress(userId: Int, address: AddressHolder)
    fun updateToken(userId: Int)
    fun updateDomain(userId: Int, emailOrCode: String): Job
    /**
     * Every parameter defaults to null, so a caller can pass by name only the fields it supplies.
     */
    fun updateData(
        name: String? = null,
        surname: String? = null,
        avatar: String? = null,
        birthdate: String? = null,
        email: String? = null,
        phoneNumber: String? = null,
        nationality: String? = null,
        countryOfResidence: String? = null,
        description: String? = null,
        nationalDocumentType: String? = null,
        nationalDocumentId: String? = null,
        internalId: String? = null
    ): Job

    fun removeAddress(userId: Int, addressId: Int)
    suspend fun retrieveUserData(): UserDataHolder?
    fun saveUserData(data: UserDataHolder)
    fun deleteInfo()
}
