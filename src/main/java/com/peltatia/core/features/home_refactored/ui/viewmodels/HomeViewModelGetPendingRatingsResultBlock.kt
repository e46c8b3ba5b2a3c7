/*
 * Narrows fetched ratings to the pending ones and emits them for the rating bottom sheet; a failed
 * result emits nothing.
 */
package com.peltatia.core.features.home_refactored.ui.viewmodels

import com.peltatia.features.ratings.entities.Rating

internal class HomeViewModelGetPendingRatingsResultBlock(
    private val model: HomeViewModel,
    private val userId: Int?,
) {
    suspend operator fun invoke(result: Result<List<Rating>>) {
        result.onSuccess { ratings ->
            val pending =
                ratings.filter { rating ->
                    rating.rate == null &&
                        rating.dismissedAt == null &&
                        (userId == null || rating.ratedId != userId)
                }
            model.emitUIModel(showRatingBottomSheet = pending)
        }
    }
}
