/*
 * Wraps the repository's SDK login call in a flow that emits a single Result. On success it holds
 * the parsed body; otherwise it is a failure whose message is the raw error body text.
 */
package com.peltatia.core.init

import com.peltatia.core.common.network.data.AuthResponse
import com.peltatia.core.common.network.repository.AuthenticationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class SdkLoginUseCase(private val authenticationRepository: AuthenticationRepository) {
    suspend fun invoke(token: String, provider: String): Flow<Result<AuthResponse>> = channelFlow {
        authenticationRepository.sdkLoginRequest(
            token, provider
        ).run {
            if (isSuccessful) {
                // Throws if a successful response has no body.
                send(Result.success(body()!!))
            } else {
                send(
                    Result.failure(
                        Exception(
                            errorBody()?.string()
                        )
                    )
                )

            }
        }
    }
}
