/*
 * Streams the current user as Result values, adding a missing domain by a second repository call,
 * saving that enriched user locally and emitting it after the original, so collectors may see two
 * successes per user. The id-based invoke makes one request and emits a single Result, and getId
 * takes just the first user's id.
 */
package com.peltatia.core.common.domain.usecases

import com.peltatia.core.common.domain.repository.UserRepository
import com.peltatia.core.domain.session.UserDataHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.firstOrNull

class GetUserUseCase(private val userRepository: UserRepository) {

    suspend operator fun invoke(): Flow<Result<UserDataHolder>> = channelFlow {
        userRepository.getMyData()
            .catch {
                send(Result.failure(it))
            }
            .collect { user ->
                this.send(Result.success(user))
                // Users that already have a domain are emitted once and skip the extra request.
                if (user.domain != null) {
                    return@collect
                }
                val domain = userRepository.getUserDomain(user.id).body()
                val newUser: UserDataHolder = user.addDomain(domain)
                updateLocalUser(newUser)
                send(Result.success(newUser))

            }
    }

    suspend operator fun invoke(userId: Int): Flow<Result<UserDataHolder>> = channelFlow {
        val result = userRepository.getUser(userId)
        if (result.isSuccessful && result.body() != null) {
            send(Result.success(result.body()!!.toUserDataHolder()))
        } else {
            // A failed or empty response becomes a failure carrying the response message.
            send(Result.failure(Exception(result.message())))
        }
    }

    suspend fun getId(): Int? {
        // The catch emits nothing, so an error ends the flow empty and firstOrNull gives null.
        return userRepository.getMyData().catch{ null }.firstOrNull()?.id
    }

    suspend fun updateLocalUser(user: UserDataHolder) {
        userRepository.updateLocalUser(user)
    }

}
