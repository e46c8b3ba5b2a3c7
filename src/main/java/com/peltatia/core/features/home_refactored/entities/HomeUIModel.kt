package com.peltatia.core.features.home_refactored.entities

import android.net.Uri
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.features.home_refactored.entities.Commute
import com.peltatia.features.ratings.entities.Rating

/**
 * Every one of the 19 properties is nullable and has no default, so each constructor call must
 * pass all of them, null included. The generated copy() lets callers change only the fields they
 * need. showCommutes is typed List<Any>, so its items can be of mixed types, while
 * showUpdatedCommutes and deleteCommutes hold only Commute.
 */
data class HomeUIModel(
    /**
     * If show loading to show the user LinesProgressCanvas placeholder
     */
    val showUserLoading: Boolean?,
    /**
     * If show loading to show the commutes LinesProgressCanvas placeholder
     */
    val showCommutesLoading: Boolean?,
    /**
     * If show loading in action commutes
     */
    val showCommutesActionLoading: Boolean?,
    /**
     * If hide the commutes side selectors
     */
    val hideCommutesSelectors: Boolean?,
    /**
     * Commutes to display
     */
    val showCommutes: List<Any>?,
    /**
     * App user info
     */
    val showUserInfo: UserDataHolder?,
    /**
     * If the user is not verified
     */
    val showVerificationOnBoarding: Boolean?,
    /**
     * Displays commutes after successful creation of a commute
     */
    val showUpdatedCommutes: List<Commute>?,
    /**
     * Displays commutes after successful deletion of a commute
     */
    val deleteCommutes: List<Commute>?,
    /**
     * Logo from company of the user
     */
    val showCompanyLogo: String?,
    /**
     * If the user has pending payments
     */
    val showPendingPayments: Boolean?,
    /**
     * If the app needs a newer version
     */
    val showUpdateNeeded: Boolean?,
    /**
     * Update hoop colors across all app screens
     */
    val showUpdatedColors: Boolean?,
    /**
     * Show rating
     */
    val showRatingBottomSheet: List<Rating>?,
    /**
     * Shows the cae banner
     */
    val showCaeBanner: Boolean?,
    /**
     * Display String on Error View
     */
    val showError: String?,
    /**
     * Logout User
     */
    val logout: Boolean?,
    /**
     * Navigate User To OnBoarding
     */
    val goToOnBoarding: Boolean?,
    /**
     * Navigate user to Deeplink.
     */
    val navigateToDeeplink: Uri?
)
