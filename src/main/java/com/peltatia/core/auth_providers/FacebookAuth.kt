/*
 * Signs a user in with Facebook and publishes the resulting profile through the inherited userInfo
 * LiveData. signIn posts Loading, then either reuses a current unexpired token or starts the SDK
 * login. The login result reaches the registered callback only after the host forwards
 * onActivityResult to the CallbackManager. On success the token is stored and getUserData runs a
 * blocking Graph "me" request on the IO dispatcher, building a SocialInfo with a downloaded photo.
 * Cancel posts Empty and errors post Failure.
 */
package com.peltatia.core.auth_providers

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.peltatia.core.common.extensions.getBitmapFromURL
import com.peltatia.fluxy.Result

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FacebookAuth(private val fragment: Fragment) : SocialAuthProvider() {
    /**
     * Starts as the SDK's current token, so an earlier login can be reused; it is replaced after a
     * successful login.
     */
    private var fbAccessToken = AccessToken.getCurrentAccessToken()
    private val callbackManager = CallbackManager.Factory.create()
    /**
     * Throws if no token is held, so read it only after sign-in.
     */
    override val id: String
        get() = fbAccessToken!!.userId

    override fun signIn() {
        userInfo.postValue(Result.Loading())
        val token = fbAccessToken
        // An expired token is handled like a missing one and starts a fresh login.
        if (token == null || token.isExpired) {
            LoginManager.getInstance()
                .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult?) {
                        loginResult?.let {
                            fbAccessToken = it.accessToken
                            getUserData()
                        }
                    }

                    override fun onCancel() {
                        userInfo.postValue(Result.Empty())
                    }

                    override fun onError(exception: FacebookException) {
                        userInfo.postValue(Result.Failure(exception))
                    }
                })
            // The login screen is launched from the fragment; its outcome returns through
            // onActivityResult below.
            LoginManager.getInstance().logInWithReadPermissions(
                fragment,
                listOf("public_profile", "email", "user_birthday")
            )
        } else {
            getUserData()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The host must call this with its activity result, otherwise none of the callback
        // branches run.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    // Fetches the Facebook profile on the IO dispatcher and posts it to userInfo
    fun getUserData() {
        CoroutineScope(Dispatchers.IO).launch {
            val callback = GraphRequest.GraphJSONObjectCallback { profileJson, _ ->
                if (profileJson == null) {
                    userInfo.postValue(Result.Failure(Error("Facebook response is null")))
                } else {
                    // The photo is downloaded with getBitmapFromURL before Success is posted.
                    val photoUrl =
                        "https://graph.facebook.com/%s/picture?width=9999".format(profileJson.getString("id"))
                    userInfo.postValue(
                        Result.Success(
                            SocialInfo(
                                accessToken = fbAccessToken!!.token,
                                socialProvider = name,
                                socialId = fbAccessToken!!.userId,
                                name = profileJson.getString("first_name"),
                                surname = profileJson.getString("last_name"),
                                email = if (profileJson.has("email")) profileJson.getString("email") else null,
                                birthday = if (profileJson.has("birthday")) profileJson.getString("birthday") else null,
                                photoBitmap = getBitmapFromURL(photoUrl)
                            )
                        )
                    )
                }
            }
            val request = GraphRequest.newMeRequest(fbAccessToken, callback)
            val parameters = Bundle()
            parameters.putString(
                "fields",
                "id,first_name,last_name,email,birthday,picture,gender"
            )
            request.parameters = parameters
            // Blocks the coroutine's IO thread until the Graph response has been handled.
            request.executeAndWait()
        }
    }

    override fun logOut() {
        // Only calls the SDK logout when a token is held; fbAccessToken itself is not cleared.
        if (fbAccessToken != null) LoginManager.getInstance().logOut()
    }

    /**
     * Also used as the socialProvider value in SocialInfo.
     */
    override val name: String
        get() = "facebook"
}
