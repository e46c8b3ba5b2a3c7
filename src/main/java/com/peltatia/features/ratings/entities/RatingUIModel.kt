/*
 * Display state for rating one user; each nullable field is one instruction to the UI.
 */
package com.peltatia.features.ratings.entities

import com.peltatia.core.domain.session.UserDataHolder

data class RatingUIModel(
    val showLoading: Boolean?,
    val showActionLoading: Boolean?,
    val showUserToRate: UserDataHolder?,
    val closeBottomSheetWithSuccess: Boolean?,
    val showError: String?
)
