/*
 * Fetches a user's ratings, optionally filtered by rated or dismissed time, and emits one Result
 * through a Flow. One overload looks up the current user's id itself; the other takes the id from
 * the caller. Both report a missing id as a failure with no message. An unsuccessful or empty
 * response becomes a failure carrying the HTTP message.
 */
package com.peltatia.features.ratings.domain.usecases

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.features.ratings.domain.remote.RatingsRepository
import com.peltatia.features.ratings.entities.Rating
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class GetRatingsUseCase(private val ratingsRepository: RatingsRepository, private val getUserUseCase: GetUserUseCase) {
    suspend operator fun invoke(ratedAt: String? = null, dismissedAt: String? = null): Flow<Result<List<Rating>>> {
        return channelFlow {
            val userId = getUserUseCase.getId()
            if (userId == null) {
                send(Result.failure(Exception()))
                return@channelFlow
            }

            ratingsRepository.getRatings(userId, ratedAt, dismissedAt).let { response ->
                if (response.isSuccessful && response.body() != null) {
                    // The body was checked for null on the line above, so the !! cannot throw
                    // here.
                    send(Result.success(response.body()!!))
                } else {
                    send(Result.failure(Exception(response.message())))
                }
            }
        }
    }

    /**
     * Same request as the overload above, but for a caller-given user id, with no current-user
     * lookup.
     */
    suspend operator fun invoke(userId: Int?, ratedAt: String? = null, dismissedAt: String? = null): Flow<Result<List<Rating>>> {
        return channelFlow {

            if (userId == null) {
                send(Result.failure(Exception()))
                return@channelFlow
            }

            ratingsRepository.getRatings(userId, ratedAt, dismissedAt).let { response ->
                if (response.isSuccessful && response.body() != null) {
                    send(Result.success(response.body()!!))
                } else {
                    send(Result.failure(Exception(response.message())))
                }
            }
        }
    }
}
