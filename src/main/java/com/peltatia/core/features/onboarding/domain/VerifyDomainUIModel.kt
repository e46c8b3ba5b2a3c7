package com.peltatia.core.features.onboarding.domain

import com.peltatia.core.network.data.Domain

/**
 * Represents the UI model for the Verify Domain screen.
 *
 * @property showLoading Indicates whether a loading state should be displayed.
 * @property domain The [Domain] object returned after domain verification, or null if not yet verified.
 * @property error An error message if the verification process failed, or null if there is no error.
 */
data class VerifyDomainUIModel(
    val showLoading: Boolean?,
    val domain: Domain?,
    val error: String?
)
