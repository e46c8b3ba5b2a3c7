package com.peltatia.core.features.home_refactored.ui.fragments

import com.peltatia.core.R

/**
 * Confirms a sent rating once its bottom sheet has closed.
 */
internal class RatingSubmitted(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.onSuccess(fragment.getString(R.string.rating_submitted_success))
    }
}
