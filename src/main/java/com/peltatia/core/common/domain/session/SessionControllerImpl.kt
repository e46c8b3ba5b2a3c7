/*
 * Runs the session's local and remote work: it stores and clears the saved authentication record,
 * and it asks the backend for bearer tokens, one-time passwords and new user accounts. Each
 * network method launches a coroutine on the IO dispatcher and returns its Job without returning
 * data. Instead, each outcome is wrapped in Result.Success or Result.Failure and sent as an action
 * through the Dispatcher, so callers learn of completion only through dispatched actions. Every
 * token request sends clientId and clientSecret. A successful signIn can also start a social token
 * exchange.
 */
package com.peltatia.core.common.domain.session

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peltatia.core.common.domain.userdata.RequestUpdateFirebaseToken
import com.peltatia.core.common.domain.userdata.RequestUserDataCompletedAction
import com.peltatia.core.common.network.apis.AuthenticationApi
import com.peltatia.core.common.network.apis.UsersApi
import com.peltatia.core.domain.session.AuthHolder
import com.peltatia.core.domain.session.OTPHolder
import com.peltatia.core.domain.session.RequestAuthCompletedAction
import com.peltatia.core.domain.session.RequestDeleteSessionActionCompleted
import com.peltatia.core.domain.session.RequestOTPCompletedAction
import com.peltatia.core.features.chat.BeldeTro
import com.peltatia.core.room.authentication.Authentication
import com.peltatia.core.room.authentication.AuthenticationDao
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result
import com.segment.analytics.Analytics

import java.util.TimeZone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import retrofit2.HttpException

import timber.log.Timber

class SessionControllerImpl(private val clientId: Int,
                            private val clientSecret: String,
                            private val userApi: UsersApi,
                            private val authApi: AuthenticationApi,
                            private val dispatcher: Dispatcher,
                            private val authenticationDao: AuthenticationDao,
                            private val comechat: BeldeTro,
                            private val context: Context)
  : SessionController {

  override fun saveAuth(authHolder: AuthHolder) {
    // The insert runs in a launched coroutine, but the token-update action below is dispatched at
    // once, so it can be handled before the record is stored.
    GlobalScope.launch {
      authenticationDao.insert(Authentication(authHolder))
    }
    dispatcher.dispatch(RequestUpdateFirebaseToken())
  }

  override fun deleteSession() {
    // The steps run in order inside one coroutine, so the completed action is dispatched only
    // after deleteAll and logout return; if either throws, no completion action is sent.
    GlobalScope.launch {
      authenticationDao.deleteAll()
      comechat.logout()
      dispatcher.dispatch(RequestDeleteSessionActionCompleted())
    }
  }

  /**
   * This function will try to fetch the user [AuthHolder].
   * If the user is authenticated an [AuthHolder] will be returned
   * If not a null value will be returned.
   */
  override suspend fun retrieveAuth(): AuthHolder? {
    // getAuthSync's row is converted through the AuthHolder constructor that takes an
    // Authentication.
    val authHolder = authenticationDao.getAuthSync() ?: return null
    return AuthHolder(authHolder)
  }

  override fun bearerTokenPhone(
      username: String,
      password: String
  ) = CoroutineScope(Dispatchers.IO).launch {
    try {
      val response = authApi.bearerTokenPhoneRequest(username = username, password = password,
          client_id = clientId, client_secret = clientSecret)
      // A success status with an empty body counts as failure, and this Failure carries no
      // exception, unlike bearerTokenSocial, which wraps the response in an HttpException.
      if (response.isSuccessful && response.body() != null) {
        dispatcher.dispatch(RequestAuthCompletedAction(Result.Success(response.body()!!.toAuthHolder())))
      } else dispatcher.dispatch(RequestAuthCompletedAction(Result.Failure()))
    } catch (ex: HttpException) {
      ex.printStackTrace()
      dispatcher.dispatch(RequestAuthCompletedAction(Result.Failure(ex)))
    } catch (ex: Exception) {
      ex.printStackTrace()
      dispatcher.dispatch(RequestAuthCompletedAction(Result.Failure(ex)))
    }
  }

  override fun bearerTokenSocial(
    provider: String,
    access_token: String,
    providerClientId: String?
  ) = CoroutineScope(Dispatchers.IO).launch {
    try {
      val response = authApi.bearerTokenSocialRequest(provider = provider, access_token = access_token,
          client_id = clientId, client_secret = clientSecret, providerClientId = providerClientId)
      if (response.isSuccessful && response.body() != null) {
        dispatcher.dispatch(RequestAuthCompletedAction(Result.Success(response.body()!!.toAuthHolder())))
      } else dispatcher.dispatch(RequestAuthCompletedAction(Result.Failure(HttpException(response))))
    } catch (ex: HttpException) {
      dispatcher.dispatch(RequestAuthCompletedAction(Result.Failure(ex)))
    } catch (ex: Exception) {
      Timber.e(ex)
      dispatcher.dispatch(RequestAuthCompletedAction(Result.Failure(ex)))
    }
  }

  override fun bearerTokenRefresh(refreshToken: String) = CoroutineScope(Dispatchers.IO).launch {
    // An exception thrown by the call is caught and dispatched as a Failure.
    val result = try {
      val response = authApi.bearerTokenRefreshRequest(refresh_token = refreshToken,
          client_id = clientId, client_secret = clientSecret)
      if (response.isSuccessful && response.body() != null) {
        Result.Success(response.body()!!.toAuthHolder())
      } else {
        // The Failure's message is the HTTP status message of the response.
        val exception = Exception(response.message())
        Result.Failure(exception)
      }
    } catch (ex: Exception) {
      Timber.e(ex)
      Result.Failure(ex)
    }
    // This is the only dispatch, so success, an HTTP error and a thrown exception all send exactly
    // one action.
    dispatcher.dispatch(RequestAuthCompletedAction(result))
  }

  override fun otpRequest(phoneNumber: String) = CoroutineScope(Dispatchers.IO).launch {
    try {
      // An app-level token is first obtained with the client_credentials grant and no user
      // credentials, then used to authorize the OTP call.
      val bearerResponse =
          authApi.bearerTokenPhoneRequest(grant_type = CLIENT_CREDENTIALS,
              client_id = clientId,
              client_secret = clientSecret)
      if (bearerResponse.isSuccessful && bearerResponse.body() != null) {
        // Builds the Authorization value as token_type, a space, then access_token; for example
        // "Bearer" and "abc" give "Bearer abc". A null access_token leaves "Bearer " with a
        // trailing space.
        val bearer =
            bearerResponse.body()!!.token_type + " " + (bearerResponse.body()!!.access_token ?: "")
        val response = authApi.otpRequest(bearer, phoneNumber)
        if (response.isSuccessful && response.body() != null) {
          // If the body is not an OTPHolder, the cast throws and the general Exception branch
          // dispatches a Failure.
          dispatcher.dispatch(RequestOTPCompletedAction(Result.Success(response.body() as OTPHolder)))
        } else dispatcher.dispatch(RequestOTPCompletedAction(Result.Failure()))
      } else dispatcher.dispatch(RequestOTPCompletedAction(Result.Failure()))
    } catch (ex: HttpException) {
      ex.printStackTrace()
      dispatcher.dispatch(RequestOTPCompletedAction(Result.Failure(ex)))
    } catch (ex: Exception) {
      ex.printStackTrace()
      dispatcher.dispatch(RequestOTPCompletedAction(Result.Failure(ex)))
    }
  }

  override fun signIn(
      phoneNumber: String,
      password: String,
      provider: String?,
      providerId: String?,
      accessToken: String?,
      countryId: String?,
      providerClientId: String?
  ) = CoroutineScope(Dispatchers.IO).launch {
    try {
      // The device's default time-zone ID, such as "Europe/Madrid", is sent with the new account.
      val timezone = TimeZone.getDefault().id
      val response = userApi.createUser(phoneNumber, password, provider, providerId, accessToken, countryId, timezone, providerClientId)
      if (response.isSuccessful && response.body() != null) {
        dispatcher.dispatch(
          RequestUserDataCompletedAction(Result.Success(response.body()!!.toUserDataHolder()), false)
        )
        // This runs only when both provider and accessToken are non-null. It starts a separate
        // coroutine that this one does not wait for, so its RequestAuthCompletedAction arrives
        // later.
        if (provider != null && accessToken != null) bearerTokenSocial(provider, accessToken, providerClientId)
        // The server-assigned id tags the user in Crashlytics and in the Segment analytics
        // identify call.
        val userId = response.body()!!.id.toString()
        FirebaseCrashlytics.getInstance().setUserId(userId)
        Analytics.with(context).identify(userId, null, null)
        dispatcher.dispatch(RequestUpdateFirebaseToken())
      } else dispatcher.dispatch(
        RequestUserDataCompletedAction(Result.Failure(Exception(response.errorBody()?.string())), false)
      )
    } catch (ex: HttpException) {
      // Every path of signIn passes false as the second argument of
      // RequestUserDataCompletedAction.
      dispatcher.dispatch(
        RequestUserDataCompletedAction(Result.Failure(ex), false)
      )
    } catch (exception: Exception) {
      Timber.e(exception)
      dispatcher.dispatch(
        RequestUserDataCompletedAction(Result.Failure(exception), false)
      )
    }
  }

  companion object {
    /**
     * The grant type that otpRequest uses to get its app-level token.
     */
    private const val CLIENT_CREDENTIALS = "client_credentials"
  }
}
