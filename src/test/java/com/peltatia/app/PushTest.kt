/*
 * Drives the app's Firebase messaging service under Robolectric by handing it RECEIVE intents
 * built the way Firebase builds them, then reads back what the notification manager posted and
 * where a tap on it leads. The backend is shared by every test in the class: the class rule starts
 * it once, and each test adds its own user with a phone number no other test uses. The receive
 * helper always puts the data keys in the extras, and adds the notification keys only when a title
 * is given. The token test follows one new token to three places: the backend, the analytics
 * context and the chat server.
 */
package com.peltatia.app

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import com.beldetro.pro.core.ChatServer
import com.peltatia.app.firebase.MyFirebaseMessagingService
import com.peltatia.backend.BackendStandIn
import com.peltatia.backend.pictureUrl
import com.peltatia.backend.storePicture
import com.peltatia.core.R
import com.peltatia.core.features.main.MainHoopActivity
import com.peltatia.core.init.HoopInitializers
import com.peltatia.host.Device
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.util.UUID
import com.beldetro.pro.core.BeldeTro as ChatSdk

/** Push messages as Firebase hands them to the app's messaging service, and new push tokens. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Notifications posted by the service are read back through the Robolectric shadow of this
     * manager.
     */
    private val notificationManager = app.getSystemService(NotificationManager::class.java)

    @Test
    fun aReceivedMessagePostsANotificationThatOpensItsLink() {
        openSignedIn(backend, backend.addUser("600300100", "Ana"))
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // Channel "1" must already exist once the app is signed in and the service is created, so
        // the notification has a channel to be posted on.
        assertNotNull(notificationManager.getNotificationChannel("1"))

        // The data carries a deep link, and the title and body make this a notification message,
        // which the service posts.
        service.receive(mapOf("link" to "peltatia://commutes?mode=DRIVER&commuteId=7"), "New trip request", "Bea would like to share your commute.")

        // single() fails on zero notifications as well as on more than one.
        val posted = shadowOf(notificationManager).allNotifications.single()
        assertEquals("New trip request", posted.extras.getString(Notification.EXTRA_TITLE))
        // savedIntent is the Intent wrapped in the notification's PendingIntent, so the tap can be
        // resolved and launched by hand.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainHoopActivity::class.java.name, app.packageManager.resolveActivity(tap, 0)?.activityInfo?.name)
        val opened = Device(Robolectric.buildActivity(MainHoopActivity::class.java, tap).setup().get())
        // The link's commuteId=7 query parameter must arrive as the Int argument of the trip
        // details screen, with home left beneath it in the back stack.
        assertTrue(opened.waitFor { opened.destination() == R.id.tripDetailsFragment })
        assertEquals(7, opened.navController.currentBackStackEntry?.arguments?.getInt("commuteId"))
        assertEquals(R.id.homeFragment, opened.navController.previousBackStackEntry?.destination?.id)
    }

    @Test
    fun onlyMessagesWithDataAndANotificationArePostedAndChatMessagesShowTheSendersAvatar() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // A data-only message (no title) and a notification without data are both dropped, so
        // nothing is posted yet.
        service.receive(mapOf("link" to "peltatia://home"))
        service.receive(emptyMap(), "Only a notification", "No data")
        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())

        // Stores an 8x8 PNG in the backend and takes its URL to use as the sender's avatar.
        val avatar = backend.state.pictureUrl(backend.state.storePicture(png(), "image/png", null))
        // The chat payload nests the sender under data.entities.sender.entity and is sent as a
        // JSON string in the "message" key.
        val chatMessage = JSONObject()
            .put("conversationId", "1_user_2")
            .put("data", JSONObject().put("entities", JSONObject().put("sender", JSONObject()
                .put("entity", JSONObject().put("uid", "2").put("name", "Bea").put("avatar", avatar)))))
        service.receive(mapOf("message" to chatMessage.toString(), "link" to "peltatia://home"), "Bea", "See you at eight")
        service.receive(mapOf("link" to "peltatia://home"), "Request accepted", "Bea accepted to share your commute.")

        // The destructuring relies on posting order: the chat message comes first and the plain
        // one second.
        val (chat, other) = shadowOf(notificationManager).allNotifications
        assertEquals(Notification.CATEGORY_MESSAGE, chat.category)
        assertNotNull(chat.getLargeIcon())
        // A message without a "message" key has no category and no large icon.
        assertNull(other.category)
        assertNull(other.getLargeIcon())
    }

    @Test
    fun aChatMessageFromASenderWithoutAnAvatarIsStillPosted() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // Same payload shape as above, but the sender entity has no avatar key.
        val chatMessage = JSONObject()
            .put("conversationId", "1_user_3")
            .put("data", JSONObject().put("entities", JSONObject().put("sender", JSONObject()
                .put("entity", JSONObject().put("uid", "3").put("name", "Carla")))))
        service.receive(mapOf("message" to chatMessage.toString(), "link" to "peltatia://home"), "Carla", "On my way")

        val chat = shadowOf(notificationManager).allNotifications.single()
        assertEquals("Carla", chat.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("On my way", chat.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString())
        assertEquals(Notification.CATEGORY_MESSAGE, chat.category)
        // With no avatar the message is still posted as a chat message, only without a large icon.
        assertNull(chat.getLargeIcon())
    }

    @Test
    fun aNewTokenReachesTheBackendAnalyticsAndTheChat() {
        val ana = backend.addUser("600300200", "Ana")
        val device = openSignedIn(backend, ana)
        // The chat must be logged in as this user before the token arrives, so the chat server can
        // tie the token to that user's uid.
        assertTrue(device.waitFor { ChatSdk.getLoggedInUser()?.uid == ana.toString() })
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

        service.onNewToken("token-of-this-device")

        // Registration is asynchronous, so the test polls the backend state first; the log check
        // after it expects a PUT to the user's pushTokens that answered 200.
        assertTrue(device.waitFor { backend.state.user(ana).pushTokens.any { it.second == "token-of-this-device" } })
        assertTrue(backend.log.any { it.startsWith("PUT /users/$ana/pushTokens -> 200") })
        assertEquals("token-of-this-device",
            HoopInitializers.instance!!.analytics!!.analyticsContext.device().getString("token"))
        assertTrue(device.waitFor { ChatServer.pushTokenOf(ana.toString()) == "token-of-this-device" })
    }

    /** Hands the service a message the way Firebase does: a RECEIVE intent with the message's extras. */
    private fun MyFirebaseMessagingService.receive(data: Map<String, String>, title: String? = null, body: String? = null) {
        val extras = Bundle().apply {
            // A fresh message id on each call, so every message handed over is a separate one.
            putString("google.message_id", UUID.randomUUID().toString())
            putString("from", "000000000000")
            data.forEach { (key, value) -> putString(key, value) }
            if (title != null) {
                // These keys are added only together with a title; without them the message is
                // data only.
                putString("gcm.n.e", "1")
                putString("gcm.n.title", title)
                putString("gcm.n.body", body)
            }
        }
        // handleIntent is the service entry point that the Firebase library calls with the RECEIVE
        // intent.
        handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(extras))
    }

    /**
     * An 8x8 ARGB bitmap encoded as PNG; the quality value of 100 does not matter for PNG, which
     * is lossless.
     */
    private fun png(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    companion object {
        // One backend for every test in the class; the rule starts it before the first test and
        // stops it after the last.
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
