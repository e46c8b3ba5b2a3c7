// Stand-in for the chat SDK, which is not served here: the SDK's entry point, holding the user
// logged in on this device. Calls go to the in-memory chat server on the connection's background
// thread, and their listeners are called on the main thread.
package com.beldetro.pro.core

import android.os.Handler
import android.os.Looper
import com.beldetro.pro.exceptions.BeldeTroException
import com.beldetro.pro.models.TextMessage
import com.beldetro.pro.models.User

object BeldeTro {

    const val RECEIVER_TYPE_USER = "user"
    const val RECEIVER_TYPE_GROUP = "group"

    abstract class CallbackListener<T> {
        abstract fun onSuccess(result: T)
        abstract fun onError(e: BeldeTroException)
    }

    @Volatile
    private var loggedInUser: User? = null

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun getLoggedInUser(): User? = loggedInUser

    @JvmStatic
    fun postOnMainThread(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    /** Adds the user to the server; a uid that is taken fails with ERR_UID_ALREADY_EXISTS. */
    @JvmStatic
    fun createUser(user: User, listener: CallbackListener<User>) = request(listener) {
        ChatServer.createUser(user)
    }

    /** Logs in a user the server knows (else ERR_UID_NOT_FOUND), who is then online. */
    @JvmStatic
    fun login(uid: String, listener: CallbackListener<User>) = request(listener) {
        ChatServer.setStatus(uid, "online").also { loggedInUser = it }
    }

    /** Logs out the logged-in user, who goes offline and loses the device's push token; gives their uid. */
    @JvmStatic
    fun logout(listener: CallbackListener<String>) = request(listener) {
        val user = requireLoggedInUser()
        ChatServer.setPushToken(user.uid, null)
        ChatServer.setStatus(user.uid, "offline")
        loggedInUser = null
        user.uid
    }

    /** Changes a user's name and avatar on the server. */
    @JvmStatic
    fun updateUser(user: User, listener: CallbackListener<User>) = request(listener) {
        ChatServer.updateUser(user).also { updated ->
            if (loggedInUser?.uid == updated.uid) loggedInUser = updated
        }
    }

    @JvmStatic
    fun getUser(uid: String, listener: CallbackListener<User>) = request(listener) {
        ChatServer.getUser(uid)
    }

    /** Keeps the device's push token for the logged-in user; gives the token back. */
    @JvmStatic
    fun registerTokenForPushNotification(token: String, listener: CallbackListener<String>) = request(listener) {
        ChatServer.setPushToken(requireLoggedInUser().uid, token)
        token
    }

    /** Sends a message from the logged-in user; gives the message as the server stored it. */
    @JvmStatic
    fun sendMessage(message: TextMessage, listener: CallbackListener<TextMessage>) = request(listener) {
        ChatServer.sendMessage(requireLoggedInUser().uid, message)
    }

    /** The messages between the logged-in user and a user, or of a group, oldest first. */
    @JvmStatic
    fun fetchMessages(receiverId: String, receiverType: String, listener: CallbackListener<List<TextMessage>>) =
        request(listener) {
            ChatServer.messagesWith(requireLoggedInUser().uid, receiverId, receiverType)
        }

    /** How many messages to the logged-in user, in all their conversations, they have not read yet. */
    @JvmStatic
    fun getUnreadMessageCount(listener: CallbackListener<Int>) = request(listener) {
        ChatServer.unreadCountOf(requireLoggedInUser().uid)
    }

    private fun requireLoggedInUser(): User = loggedInUser
        ?: throw BeldeTroException(BeldeTroException.ERR_NOT_LOGGED_IN, "No user is logged in")

    private fun <T> request(listener: CallbackListener<T>, work: () -> T) {
        ApiConnection.getInstance().execute(Runnable {
            val result = try {
                work()
            } catch (e: BeldeTroException) {
                postOnMainThread(Runnable { listener.onError(e) })
                return@Runnable
            }
            postOnMainThread(Runnable { listener.onSuccess(result) })
        })
    }
}
