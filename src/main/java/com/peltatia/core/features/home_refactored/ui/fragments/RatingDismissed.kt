package com.peltatia.core.features.home_refactored.ui.fragments

/**
 * The rating bottom sheet reports an error or closes without a rating; a non-blank message is shown.
 */
internal class RatingDismissed(private val fragment: HomeFragment) : (String?) -> Unit {
    override fun invoke(message: String?) {
        if (!message.isNullOrBlank()) fragment.onError(message)
    }
}
