/*
 * Submits a rating update for the current user and emits a single Result through a flow. It
 * carries the repository's returned Rating on success, or a failure when no user id exists, the
 * response is unsuccessful or the body is null.
 */
package com.peltatia.features.ratings.domain.usecases

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.features.ratings.domain.remote.RatingsRepository
import com.peltatia.features.ratings.entities.Rating
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class SendRatingUseCase(
    private val ratingsRepository: RatingsRepository,
    private val getUserUseCase: GetUserUseCase
) {

    suspend operator fun invoke(ratingId: Int, rate: Int, comment: String): Flow<Result<Rating>> = channelFlow {
        val userId = getUserUseCase.getId()

        if (userId == null) {
            send(Result.failure(Exception()))
        } else {
            val response = ratingsRepository.updateRating(userId, ratingId, rate, comment)
            val result = response.body()

            if (response.isSuccessful && result != null) {
                send(Result.success(result))
            } else {
                // The failure's message is the response's message(), so a caller can show the
                // server's status text.
                send(Result.failure(Exception(response.message())))
            }
        }
    }
}
