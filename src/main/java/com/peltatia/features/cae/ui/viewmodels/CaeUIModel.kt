/*
 * Every field is nullable, so a state can set only the values it carries and leave the rest null.
 */
package com.peltatia.features.cae.ui.viewmodels

import com.peltatia.core.domain.session.UserDataHolder

data class CaeUIModel(
    val showLoading: Boolean?,
    val updateUserData: UserDataHolder?,
    val isValidForApply: Boolean?,
    val caeActivated: Boolean?,
    val showError: String?,
)
