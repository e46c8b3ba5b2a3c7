/*
 * Action listing user fields to change; every field defaults to null, and updateUser defaults to
 * true.
 */
package com.peltatia.core.common.domain.userdata

import com.peltatia.fluxy.BaseAction

/**
 * Named arguments set only some fields: RequestUpdateUserDataAction(email = x) leaves the other
 * eleven strings null.
 */
data class RequestUpdateUserDataAction(
    val name: String? = null,
    val surname: String? = null,
    val avatar: String? = null,
    val birthdate: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    val nationality: String? = null,
    val countryOfResidence: String? = null,
    val description: String? = null,
    val nationalDocumentType: String? = null,
    val nationalDocumentId: String? = null,
    val updateUser: Boolean = true,
    val internalId: String? = null
) : BaseAction
