/*
 * Runs the chat SDK (aliased ChatSdk) next to the signed-in app and checks that the chat user, the
 * conversation list and a conversation follow the app. SDK calls report through callbacks, so each
 * helper sets a local flag or value in its callback and polls it with device.waitFor. The callback
 * helper turns any SDK error into an AssertionError. The SDK keeps one logged-in user, so
 * conversationsOf logs in as another user and then logs the device's user back in.
 */
package com.peltatia.features.chat

import androidx.core.os.bundleOf
import com.beldetro.pro.core.ConversationsRequest
import com.beldetro.pro.exceptions.BeldeTroException
import com.beldetro.pro.models.Conversation
import com.beldetro.pro.models.TextMessage
import com.beldetro.pro.models.User
import com.peltatia.app.navController
import com.peltatia.app.openSignedIn
import com.peltatia.app.runningForTheClass
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.core.common.domain.userdata.RequestUpdateUserDataAction
import com.peltatia.core.features.chat.BeldeTro
import com.peltatia.core.init.HoopInitializers
import com.peltatia.host.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.beldetro.pro.core.BeldeTro as ChatSdk

/** The chat: the app user in the chat service, their conversation list and a conversation. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    @Test
    fun theChatFollowsTheAppSession() {
        val ana = backend.addUser("600200100", "Ana")
        val device = openSignedIn(backend, ana)
        // The chat uid is the app's numeric user id as a string.
        assertTrue(device.waitFor { ChatSdk.getLoggedInUser()?.uid == ana.toString() })

        // Dispatches a name change through the app's dispatcher; the chat profile must then show
        // the new name.
        HoopInitializers.instance!!.dispatcher!!.dispatch(RequestUpdateUserDataAction(name = "Ana María"))
        assertTrue(device.waitFor { chatUser(device, ana)?.name == "Ana María" })

        device.tap("Menu")
        device.tap("Log out")
        // Logging out of the app must also log out of the chat.
        assertTrue(device.waitFor { ChatSdk.getLoggedInUser() == null })
    }

    @Test
    fun aMessageSentFromAPublicProfileShowsInTheConversation() {
        val ana = backend.addUser("600200200", "Ana")
        val bea = backend.addUser("600200300", "Bea")
        val device = openSignedIn(backend, ana)
        assertTrue(device.waitFor { ChatSdk.getLoggedInUser()?.uid == ana.toString() })
        // The recipient must exist in the chat before a conversation with them can be opened.
        assertTrue(chatUserExists(device, bea, "Bea"))

        // Opens the public profile directly, with the userId argument the profile screen reads.
        device.navController.navigate(R.id.publicProfileFragment, bundleOf("userId" to bea))
        assertTrue(device.waitFor { device.texts().contains("About Bea") })
        device.tap("btn_chat")
        assertEquals(R.id.chatConversationFragment, device.destination())
        device.type("Message", "Hello Bea")
        device.tap("Send")
        assertTrue(device.waitFor { device.texts().contains("Hello Bea") })

        // The conversation header shows the name and the presence status on two lines; tapping it
        // returns to that user's profile.
        device.tap("Bea\noffline")
        assertEquals(R.id.publicProfileFragment, device.destination())
        assertEquals(bea, device.navController.currentBackStackEntry?.arguments?.getInt("userId"))
    }

    @Test
    fun theConversationListShowsEachUserTheirConversationsAndOpensThem() {
        val ana = backend.addUser("600200400", "Ana")
        val bea = backend.addUser("600200500", "Bea")
        val device = openSignedIn(backend, ana)
        assertTrue(device.waitFor { ChatSdk.getLoggedInUser()?.uid == ana.toString() })
        assertTrue(chatUserExists(device, ana, "Ana"))
        assertTrue(chatUserExists(device, bea, "Bea"))
        // Sent as the device's user, so the list line gets the sender prefix "Ana: ".
        send(device, bea.toString(), "See you at eight")

        device.tap("Chat")
        assertEquals(R.id.chatListFragment, device.destination())
        assertTrue(device.waitFor { device.texts().contains("Ana: See you at eight") })
        device.tap("Bea")
        assertEquals(R.id.chatConversationFragment, device.destination())
        assertTrue(device.waitFor { device.texts().contains("See you at eight") })

        // Bea, on her own device, has the conversation with Ana in her list.
        assertEquals(listOf(ana.toString()), conversationsOf(device, bea).map { (it.conversationWith as User).uid })
    }

    private fun send(device: Device, to: String, text: String) {
        var sent = false
        // Sends a text message to a user receiver type; callback fails the test on any SDK error.
        ChatSdk.sendMessage(TextMessage(to, text, ChatSdk.RECEIVER_TYPE_USER), callback { sent = true })
        assertTrue(device.waitFor { sent })
    }

    /** The chat user of [userId] with [name], as their own device's sign-in and profile make it. */
    private fun chatUserExists(device: Device, userId: Int, name: String): Boolean {
        var done = false
        // Tries to create the chat user; on any error, such as the user already existing, it falls
        // back to updateUser with the same uid and name.
        ChatSdk.createUser(User(userId.toString(), name), object : ChatSdk.CallbackListener<User>() {
            override fun onSuccess(result: User) {
                done = true
            }

            override fun onError(e: BeldeTroException) {
                ChatSdk.updateUser(User(userId.toString(), name), callback { done = true })
            }
        })
        // Returns false when the wait runs out before either callback ends.
        return device.waitFor { done }
    }

    private fun chatUser(device: Device, userId: Int): User? {
        var user: User? = null
        var done = false
        // Goes through the app's own chat wrapper rather than the SDK, so the test reads the user
        // as the app sees it.
        BeldeTro().getUserInfo(userId.toString()) {
            user = it
            done = true
        }
        // The wait result is ignored; on timeout the method returns null.
        device.waitFor { done }
        return user
    }

    /** The conversations [userId] sees once signed in to the chat (the device's user comes back after). */
    private fun conversationsOf(device: Device, userId: Int): List<Conversation> {
        // Requires a logged-in chat user; the !! throws otherwise.
        val previous = ChatSdk.getLoggedInUser()!!.uid
        var conversations: List<Conversation>? = null
        // The conversation fetch runs only inside the login callback, so it is made as the other
        // user; it fetches a single page of up to 30.
        ChatSdk.login(userId.toString(), callback {
            ConversationsRequest.ConversationsRequestBuilder().setLimit(30).build()
                .fetchNext(callback<List<Conversation>> { conversations = it })
        })
        assertTrue(device.waitFor { conversations != null })
        var back = false
        // Logs the device's user back in, so later steps of the test run as that user again.
        ChatSdk.login(previous, callback { back = true })
        assertTrue(device.waitFor { back })
        return conversations!!
    }

    /**
     * Wraps a lambda as an SDK listener; any error becomes an AssertionError carrying the SDK's
     * message.
     */
    private fun <T> callback(onSuccess: (T) -> Unit) = object : ChatSdk.CallbackListener<T>() {
        override fun onSuccess(result: T) = onSuccess(result)
        override fun onError(e: BeldeTroException) = throw AssertionError(e.message, e)
    }

    companion object {
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
