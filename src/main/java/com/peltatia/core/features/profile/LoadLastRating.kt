/*
 * Picks the rating to show as the latest one and passes the rater lookup to
 * LastRatingResultHandler, posting a failure directly when loading the ratings list itself failed.
 */
package com.peltatia.core.features.profile

import com.peltatia.features.ratings.entities.Rating
import kotlinx.coroutines.flow.collectLatest

//Load last rating: the first rated entry not made by the given user
internal suspend fun PrivateProfileViewModel.loadLastRating(id: Int?, resultRatings: Result<List<Rating>>) {
    if (resultRatings.isSuccess) {
        // Example: with id 7 and entries [rater 7, rater 3 with null rate, rater 5 rated], rater 5
        // is chosen; a null id skips only unrated entries, and if nothing matches, nothing is
        // posted.
        val rating =
            resultRatings.getOrThrow().firstOrNull { !((id != null && it.raterId == id) || it.rate == null) }
        rating?.let {
            getUserUseCase(it.raterId).collectLatest(
                LastRatingResultHandler(this, it)
            )
        }
    }
    resultRatings.exceptionOrNull()?.let {
        _lastRatingLiveData.postValue(Result.failure(it))
    }
}
