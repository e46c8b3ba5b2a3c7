/*
 * Receives the user lookup for the rater of a chosen rating and publishes either the mapped rating
 * holder or the lookup failure to the view model's last-rating LiveData. The rating is fixed at
 * construction.
 */
package com.peltatia.core.features.profile

import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.features.ratings.entities.Rating

internal class LastRatingResultHandler(
    private val viewModel: PrivateProfileViewModel,
    private val rating: Rating
) : suspend (Result<UserDataHolder>) -> Unit {

    override suspend fun invoke(result: Result<UserDataHolder>) {
        // getOrThrow cannot throw here because isSuccess was checked first; the fetched user is
        // combined with the stored rating.
        if (result.isSuccess) viewModel._lastRatingLiveData.postValue(
            Result.success(
                viewModel.ratingsMapper.mapToRatingHolder(
                    result.getOrThrow(),
                    rating
                )
            )
        )
        // A failed lookup is forwarded unchanged as a failure.
        result.exceptionOrNull()?.let {
            viewModel._lastRatingLiveData.postValue(Result.failure(it))
        }
    }
}
