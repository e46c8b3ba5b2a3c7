/*
 * Dismisses one rating for the current user and stamps it with the present UTC time. The returned
 * Flow emits a single Result. It fails with no message when no user id is known, and fails with
 * the HTTP message when the call fails or returns no body. Otherwise it carries the updated
 * Rating.
 */
package com.peltatia.features.ratings.domain.usecases

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.features.ratings.domain.remote.RatingsRepository
import com.peltatia.features.ratings.entities.Rating
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class DismissRatingUseCase(private val ratingsRepository: RatingsRepository, private val getUserUseCase: GetUserUseCase) {
    suspend operator fun invoke(ratingId: Int): Flow<Result<Rating>> {
        return channelFlow {
            val userId = getUserUseCase.getId()
            if (userId == null) {
                send(Result.failure(Exception()))
                return@channelFlow
            }

            // ISO-8601 text with milliseconds and a zero UTC offset.
            val dismissedAt = DateTime.now(DateTimeZone.UTC).toString()
            ratingsRepository.dismissRating(userId, ratingId, dismissedAt).let { response ->
                if (response.isSuccessful && response.body() != null) {
                    send(Result.success(response.body()!!))
                } else {
                    send(Result.failure(Exception(response.message())))
                }
            }
        }
    }
}
