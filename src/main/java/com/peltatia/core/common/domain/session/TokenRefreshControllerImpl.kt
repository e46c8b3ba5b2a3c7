/*
 * Exchanges a refresh token for new tokens through the authentication API, sending the client id
 * and secret with it. The outcome is reported as actions on a fluxy Dispatcher, not returned. Each
 * call blocks its thread with runBlocking while holding this object's monitor, so concurrent
 * refreshes run one after another. A successful response with a body dispatches the new
 * AuthHolder. Any other response first dispatches a session-deletion request and then a failed
 * completion.
 */
package com.peltatia.core.common.domain.session

import com.peltatia.core.common.network.apis.AuthenticationApi
import com.peltatia.core.common.network.data.AuthResponse
import com.peltatia.core.domain.InvalidRefreshTokenException
import com.peltatia.core.domain.session.AuthHolder
import com.peltatia.core.domain.session.RefreshAuthCompletedAction
import com.peltatia.core.domain.session.RequestDeleteSessionAction
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result

import java.io.IOException

import kotlinx.coroutines.runBlocking

import retrofit2.HttpException
import retrofit2.Response

import timber.log.Timber

class TokenRefreshControllerImpl(
    private val clientId: Int,
    private val clientSecret: String,
    private val dispatcher: Dispatcher,
    private val authApi: AuthenticationApi
    ) : TokenRefreshController {
    /**
     * Any exception, such as a network error, is caught and only printed, so in that case no
     * action is dispatched at all.
     */
    override fun refreshToken(auth: AuthHolder) {
        synchronized(this) {
            Timber.i("Fetching access token from network")
            try {

                synchronized(this) {
                    // runBlocking lets this non-suspending method call the suspend API, blocking
                    // the calling thread until the response arrives.
                    runBlocking {
                        val response = fetchTokenFromNetwork(auth.refreshToken)
                        when {
                            response.isSuccessful && response.body() != null -> {
                                val authHolder = response.body()!!.toAuthHolder()
                                dispatcher.dispatch(RefreshAuthCompletedAction(Result.Success(authHolder)))
                            }

                            else -> {
                                // The deletion request is dispatched before the failed completion.
                                dispatcher.dispatch(RequestDeleteSessionAction())
                                dispatcher.dispatch(RefreshAuthCompletedAction(Result.Failure()))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }

    /**
     * Exceptions from the API call propagate to refreshToken, where the catch block swallows them.
     */
    @Throws(IOException::class, IllegalArgumentException::class, InvalidRefreshTokenException::class, HttpException::class)
    private suspend fun fetchTokenFromNetwork(refreshToken: String): Response<AuthResponse> {
        return authApi.bearerTokenRefreshRequest(
            client_id = clientId,
            client_secret = clientSecret,
            refresh_token = refreshToken)
    }

}
