/*
 * Attaches the session's auth header to outgoing OkHttp requests, refreshing an expired token
 * first, and lets requests whose path has a "token" segment pass without one. intercept reads the
 * session store and calls runRequestWithAuth, which sends through proceedWithRetry and checks the
 * status code. performRefresh serializes refreshes on this interceptor instance. A 401 reply
 * dispatches a session-delete action followed by a failed refresh-completed action. When the store
 * holds no successful auth, the request is sent unchanged.
 */
package com.peltatia.core.network.interceptors

import com.peltatia.core.common.domain.session.TokenRefreshController
import com.peltatia.core.domain.IllegalTokenException
import com.peltatia.core.domain.session.AuthHolder
import com.peltatia.core.domain.session.RefreshAuthCompletedAction
import com.peltatia.core.domain.session.RequestDeleteSessionAction
import com.peltatia.core.domain.session.SessionStore
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class AuthenticatorInterceptor(override val kodein: Kodein, private val dispatcher: Dispatcher) : Interceptor, KodeinAware {

    companion object {
        private const val TOKEN_KEY: String = "token"
        private const val AUTHORIZATION_HEADER: String = "Authorization"
        private const val UNAUTHORIZED_ACCESS_CODE: Int = 401
    }

    private val sessionStore: SessionStore by instance()
    private val tokenRefreshController: TokenRefreshController by instance()

    override fun intercept(chain: Interceptor.Chain): Response {
        val orginalRequest = chain.request()
        val pathSegments = orginalRequest.url.encodedPathSegments
        // Whole encoded segments are compared, so "/oauth/token" matches while "/tokens" or
        // "/token2" do not.
        if (pathSegments.contains(TOKEN_KEY)) {
            return chain.proceedWithRetry(orginalRequest)
        } else {
            val authHolderResult = sessionStore.state.auth

            if (authHolderResult is Result.Success) {
                val authHolder = authHolderResult.value
                // An expired holder is swapped for whatever performRefresh returns, which may
                // throw IllegalTokenException instead.
                return if (authHolder.isExpired()) {
                    runRequestWithAuth(orginalRequest, chain, performRefresh(authHolder))
                } else {
                    runRequestWithAuth(orginalRequest, chain, authHolder)
                }
            }
            return chain.proceedWithRetry(orginalRequest)
        }
    }

    // Refreshes only if no other caller has already replaced the expired token.
    private fun performRefresh(originalAuth: AuthHolder): AuthHolder = synchronized(this) {
        // State is re-read inside the lock: if two threads both saw token A expire, the first
        // refreshes it to B and the second finds B != A and skips its own refresh.
        val updatedAuth = sessionStore.state.auth
        if (updatedAuth is Result.Success) {
            val updatedAuthHolder = updatedAuth.value
            if (updatedAuthHolder.accessToken == originalAuth.accessToken) {
                tokenRefreshController.refreshToken(updatedAuthHolder)
            }
            // The new holder is read back from the store; refreshToken's return value is not used.
            val tokenHolderResult = sessionStore.state.auth
            if (tokenHolderResult is Result.Success) {
                return tokenHolderResult.value
            }
        }
        // Reached when the store has no successful auth either before or after the refresh
        // attempt.
        throw IllegalTokenException
    }

    private fun runRequestWithAuth(origRequest: Request, chain: Interceptor.Chain, authHolder: AuthHolder): Response {
        val updatedRequest = origRequest.newBuilder()
            .header(AUTHORIZATION_HEADER, "${authHolder.tokenType} ${authHolder.accessToken}")
            .build()
        val response = chain.proceedWithRetry(updatedRequest)
        // A 401 only triggers the dispatches; the same response is still returned to the caller.
        checkForUnauthorizedResponseCode(response.code)
        return response
    }

    private fun checkForUnauthorizedResponseCode(responseCode: Int) {
        if (responseCode == UNAUTHORIZED_ACCESS_CODE) {
            dispatcher.dispatch(RequestDeleteSessionAction())
            // The session-delete action is dispatched before the failed refresh result.
            dispatcher.dispatch(RefreshAuthCompletedAction(Result.Failure()))
        }
    }
}
