/*
 * Display state for the ratings list: loading, raters with ratings, or an error.
 */
package com.peltatia.features.ratings.entities

data class RatingsUIModel(
    val showLoading: Boolean?,
    val showRatings: List<RatingHolder>?,
    val showError: String?
)
