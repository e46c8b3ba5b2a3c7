package com.peltatia.core.features.chat

import com.beldetro.pro.core.BeldeTro.CallbackListener
import com.beldetro.pro.exceptions.BeldeTroException
import com.beldetro.pro.models.User
import timber.log.Timber
import com.beldetro.pro.core.BeldeTro as ChatSdk

/**
 * The app's side of the chat service: signs the app user in and out of the chat, keeps their chat
 * name, avatar and push token up to date, and looks chat users up. The chat uid is the app user id.
 * Results arrive later; failures are only logged.
 */
class BeldeTro {

    /** Logs the user in, first creating their chat user when the chat does not know them. */
    fun signIn(uid: String, name: String, avatarUrl: String?) {
        ChatSdk.login(uid, object : CallbackListener<User>() {
            override fun onSuccess(result: User) {
                Timber.d("Chat login: ${result.uid}")
            }

            override fun onError(e: BeldeTroException) {
                if (e.code == BeldeTroException.ERR_UID_NOT_FOUND) {
                    createAndLogIn(User(uid, name).apply { avatar = avatarUrl })
                } else {
                    Timber.e("Chat login failed: ${e.code} ${e.message}")
                }
            }
        })
    }

    private fun createAndLogIn(user: User) {
        ChatSdk.createUser(user, object : CallbackListener<User>() {
            override fun onSuccess(result: User) {
                signIn(result.uid, result.name ?: user.uid, result.avatar)
            }

            override fun onError(e: BeldeTroException) {
                Timber.e("Chat user creation failed: ${e.code} ${e.message}")
            }
        })
    }

    fun logout() {
        ChatSdk.logout(object : CallbackListener<String>() {
            override fun onSuccess(result: String) {
                Timber.d("Chat logout: $result")
            }

            override fun onError(e: BeldeTroException) {
                Timber.e("Chat logout failed: ${e.code} ${e.message}")
            }
        })
    }

    /** Hands the device's push token to the chat for the logged-in chat user. */
    fun setPushToken(token: String) {
        ChatSdk.registerTokenForPushNotification(token, object : CallbackListener<String>() {
            override fun onSuccess(result: String) {
                Timber.d("Chat push token registered")
            }

            override fun onError(e: BeldeTroException) {
                Timber.e("Chat push token failed: ${e.code} ${e.message}")
            }
        })
    }

    fun updateUserInfo(uid: String, name: String, avatarUrl: String?) {
        ChatSdk.updateUser(User(uid, name).apply { avatar = avatarUrl }, object : CallbackListener<User>() {
            override fun onSuccess(result: User) {
                Timber.d("Chat user updated: ${result.uid}")
            }

            override fun onError(e: BeldeTroException) {
                Timber.e("Chat user update failed: ${e.code} ${e.message}")
            }
        })
    }

    /** Gives [callback] how many chat messages the logged-in user has not read, or 0 when that cannot be had. */
    fun getUnreadMessageCount(callback: (Int) -> Unit) {
        ChatSdk.getUnreadMessageCount(object : CallbackListener<Int>() {
            override fun onSuccess(result: Int) {
                callback(result)
            }

            override fun onError(e: BeldeTroException) {
                Timber.e("Chat unread count failed: ${e.code} ${e.message}")
                callback(0)
            }
        })
    }

    /** Gives the chat user with [uid] to [callback], or null when it cannot be had. */
    fun getUserInfo(uid: String, callback: (User?) -> Unit) {
        ChatSdk.getUser(uid, object : CallbackListener<User>() {
            override fun onSuccess(result: User) {
                callback(result)
            }

            override fun onError(e: BeldeTroException) {
                Timber.e("Chat user $uid not found: ${e.code} ${e.message}")
                callback(null)
            }
        })
    }
}
