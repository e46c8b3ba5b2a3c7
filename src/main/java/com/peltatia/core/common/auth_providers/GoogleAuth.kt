/*
 * Signs a user in with Google from a fragment and reports the outcome through the inherited
 * userInfo live data. signIn launches the sign-in activity, and the fragment must forward its
 * onActivityResult here. That call stores the account, then on an IO coroutine fetches an OAuth
 * access token and builds a SocialInfo with profile data and a downloaded photo. Failures caught
 * along the way are posted as Result.Failure rather than thrown. logOut signs out and revokes
 * access on the same client.
 */
package com.peltatia.core.common.auth_providers

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.peltatia.core.auth_providers.SocialAuthProvider
import com.peltatia.core.R
import com.peltatia.core.common.extensions.getBitmapFromURL
import com.peltatia.fluxy.Result

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException

private const val GOOGLE_RC_SIGN_IN = 3455

class GoogleAuth constructor(
    val context: Context,
    private val fragment: Fragment
) : SocialAuthProvider() {

    /**
     * Built in init with the id token, id, email and profile requested, bound to the fragment's
     * activity; the fragment must already be attached or requireActivity throws.
     */
    private var mGoogleSignInClient: GoogleSignInClient
    private var account: GoogleSignInAccount? = null

    init {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            // The OAuth web client id of the app's Google project, as the google-services plugin
            // writes it; an empty one is refused by the builder.
            .requestIdToken(context.getString(R.string.default_web_client_id))
            .requestId()
            .requestEmail()
            .requestProfile()
            .build()

        mGoogleSignInClient = GoogleSignIn.getClient(fragment.requireActivity(), options)

    }

    override val name: String
        get() = "google"

    /**
     * Throws until a sign-in has succeeded and set account.
     */
    override val id: String
        get() = account?.id!!

    override fun signIn() {
        val signInIntent = mGoogleSignInClient.signInIntent
        fragment.startActivityForResult(signInIntent, GOOGLE_RC_SIGN_IN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The outcome is read from the intent alone; a failed sign-in surfaces as an ApiException
        // in handleSignInResult.
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        handleSignInResult(task)
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            account = completedTask.getResult(ApiException::class.java)
            getUserData()
        } catch (e: ApiException) {
            userInfo.postValue(
                Result.Failure(
                    e
                )
            )
        }
    }

    private fun getUserData() {
        val account = account
        account?.let { account ->
            CoroutineScope(Dispatchers.IO).launch {
                val access = try {
                    // This is a blocking call, hence the IO dispatcher; IO and auth errors end the
                    // coroutine after posting a failure, so no success is posted.
                    GoogleAuthUtil.getToken(
                        context,
                        account.account!!,
                        "oauth2:profile email"
                    )
                } catch (e: IOException) {
                    userInfo.postValue(Result.Failure(e))
                    return@launch
                } catch (e: GoogleAuthException) {
                    userInfo.postValue(Result.Failure(e))
                    return@launch
                }
                // The photo URL has its s96-c segment replaced by s400-c and is downloaded here on
                // the IO thread; missing given or family names become empty strings.
                userInfo.postValue(
                    Result.Success(
                        SocialInfo(
                            accessToken = access,
                            socialId = account.id!!,
                            socialProvider = name,
                            email = account.email,
                            photoBitmap = account.photoUrl?.toString()
                                ?.replace(
                                    "s96-c",
                                    "s400-c"
                                )?.let { getBitmapFromURL(it) },
                            name = account.givenName?.toString() ?: "",
                            surname = account.familyName?.toString() ?: ""
                        )
                    )
                )
            }
        } ?: userInfo.postValue(Result.Failure(Error("Google account returned null")))
    }

    /**
     * Revokes access as well as signing out; any exception thrown while starting either call is
     * only printed.
     */
    override fun logOut() {
        try {
            mGoogleSignInClient.signOut()
            mGoogleSignInClient.revokeAccess()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
