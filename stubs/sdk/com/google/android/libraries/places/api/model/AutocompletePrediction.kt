// Stand-in for the Google Places SDK, which is not served here: only the members the app calls.
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle

/** One suggestion: a main text (e.g. the street) and a secondary text (e.g. the city and country). */
class AutocompletePrediction(private val primaryText: String, private val secondaryText: String) {

    /** The geocoder behind this stand-in has no place ids: the full suggestion text stands in for one. */
    val placeId: String
        get() = if (secondaryText.isEmpty()) primaryText else "$primaryText, $secondaryText"

    /** The main text, with [style] spread over all of it when one is given. */
    fun getPrimaryText(style: CharacterStyle?): SpannableString = styled(primaryText, style)

    /** The secondary text, with [style] spread over all of it when one is given. */
    fun getSecondaryText(style: CharacterStyle?): SpannableString = styled(secondaryText, style)

    private fun styled(text: String, style: CharacterStyle?): SpannableString =
        SpannableString(text).apply {
            if (style != null && text.isNotEmpty()) {
                setSpan(CharacterStyle.wrap(style), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
}
