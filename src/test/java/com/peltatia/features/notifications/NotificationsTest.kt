package com.peltatia.features.notifications

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.beldetro.pro.exceptions.BeldeTroException
import com.beldetro.pro.models.TextMessage
import com.beldetro.pro.models.User
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.peltatia.app.runningForTheClass
import com.peltatia.app.openSignedIn
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.core.domain.notifications.NotificationsLoadedAction
import com.peltatia.core.init.HoopInitializers
import com.peltatia.core.network.data.HoopNotification
import com.peltatia.features.home_refactored.StandInClient
import com.peltatia.features.home_refactored.dayAhead
import com.peltatia.features.home_refactored.underDay
import com.peltatia.features.home_refactored.passengerAsksDriver
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result
import com.peltatia.host.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Date
import com.beldetro.pro.core.BeldeTro as ChatSdk

/** The notifications tab: the unseen ones, newest first, marked seen one by one or all at once; the bottom bar's badges. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    /** Whether the bottom bar's tab [tab] shows [count] on its badge (none at 0). */
    private fun Device.badgeShows(count: Int, tab: Int = R.id.notificationsFragment) =
        (activity as FragmentActivity).findViewById<BottomNavigationView>(R.id.bottomNavView).getBadge(tab).let {
            // With count 0, a missing or a hidden badge both pass; otherwise the badge must exist,
            // be visible and show exactly count.
            if (count == 0) it == null || !it.isVisible else it != null && it.isVisible && it.number == count
        }

    /**
     * Reads the backend's notifications for the client's user as a JSON array and keeps the ids of
     * those whose seenAt is not null.
     */
    private fun seenIds(client: StandInClient): List<Int> = client.notifications().let { all ->
        (0 until all.length()).map { all.getJSONObject(it) }.filter { !it.isNull("seenAt") }.map { it.getInt("id") }
    }

    @Test
    fun unseenNotificationsShowNewestFirstAndOneMarkedSeenDisappears() {
        val userId = backend.addUser("600300401", "Eva")
        val client = StandInClient(backend, userId)
        backend.pushNotification(userId, "Welcome", "Your account is ready")
        // The backend clock moves a minute between pushes, so the three notifications have
        // distinct, increasing creation times.
        backend.advanceTime(60_000)
        val seen = backend.pushNotification(userId, "Read already", "Seen on another device")
        // The middle notification is marked seen before the app opens, leaving two unseen, so the
        // badge must show 2.
        client.markSeen(seen)
        backend.advanceTime(60_000)
        val newest = backend.pushNotification(userId, "New request", "Marta wants to share your trip", "peltatia://home")
        val device = openSignedIn(backend, userId)
        assertTrue(device.waitFor { device.badgeShows(2) })

        device.tap("notificationsFragment")

        assertTrue(device.waitFor { device.texts().containsAll(listOf("New request", "Welcome")) })
        val shown = device.texts()
        // "New request" was pushed last, so newest first puts it before "Welcome".
        assertTrue(shown.toString(), shown.indexOf("New request") < shown.indexOf("Welcome"))
        assertFalse("Read already" in shown)

        // The first card's close button marks "New request" seen.
        assertTrue(device.tap("close_button"))

        assertTrue(device.waitFor { "New request" !in device.texts() && "Welcome" in device.texts() })
        // The backend must now record both the earlier seen one and the newest as seen; sorting
        // makes the comparison independent of order.
        assertEquals(listOf(seen, newest).sorted(), seenIds(client).sorted())
        assertTrue(device.waitFor { device.badgeShows(1) })
    }

    @Test
    fun markAllReadEmptiesTheList() {
        val userId = backend.addUser("600300402", "Iker")
        val client = StandInClient(backend, userId)
        val first = backend.pushNotification(userId, "Welcome", "Your account is ready")
        val second = backend.pushNotification(userId, "Tip", "Add your routine")
        val device = openSignedIn(backend, userId)
        device.tap("notificationsFragment")
        assertTrue(device.waitFor { "Tip" in device.texts() })

        assertTrue(device.tap("Mark all as read"))

        assertTrue(device.waitFor { "You have no new notifications" in device.texts() })
        // The expected list is in push order and is compared with sorted ids, which holds as long
        // as the backend hands out increasing ids.
        assertEquals(listOf(first, second), seenIds(client).sorted())
        assertTrue(device.waitFor { device.badgeShows(0) })
    }

    @Test
    fun openingANotificationFollowsItsLinkToTheTrip() {
        // The first value is the driver who receives the pending request on a trip two days ahead;
        // the second is unused.
        val (driverId, _) = backend.passengerAsksDriver("600300403", "600300407", dayAhead(2), accepted = false)
        val client = StandInClient(backend, driverId)
        val device = openSignedIn(backend, driverId)
        device.tap("notificationsFragment")
        assertTrue("${device.texts()}", device.waitFor { "New trip request" in device.texts() })

        assertTrue(device.tap("New trip request"))
        // follow moves the device to whatever the notification's link opened, so the trip details
        // can show.
        device.follow()

        assertTrue(device.waitFor { device.destination() == R.id.tripDetailsFragment && "Pilar" in device.texts() })
        // Opening the notification marks it seen, so exactly one of this driver's notifications
        // must be seen.
        assertTrue(device.waitFor { seenIds(client).size == 1 })
    }

    @Test
    fun aRequestReceivedIsCountedOnItsCommuteAndOnTheHomeTab() {
        val (driverId, _) = backend.passengerAsksDriver("600300404", "600300405", dayAhead(2), accepted = false)

        val device = openSignedIn(backend, driverId)

        // The request count shows on the commute's card.
        assertTrue(device.waitFor { device.underDay(dayAhead(2)).contains("1") })
        // The home tab counts the requests of the next trips, which the routine loads.
        device.tap("menuFragment")
        // Visiting the routine loads the next trips the home badge counts, so the home badge is
        // checked only after that visit.
        assertTrue(device.tap("Routine"))
        assertTrue(device.waitFor { device.destination() == R.id.routine })
        device.tap("homeFragment")
        assertTrue(device.waitFor { device.badgeShows(1, R.id.homeFragment) })
    }

    @Test
    fun aChatMessageReceivedIsCountedOnTheChatTab() {
        // The chat identifies users by the id as a string, which is used for login and as the
        // message receiver.
        val ana = backend.addUser("600300406", "Ana").toString()
        val device = openSignedIn(backend, ana.toInt())
        assertTrue(device.waitFor { ChatSdk.getLoggedInUser()?.uid == ana })
        // The chat server is one for all the tests run together: what Ana's uid had unread is counted too.
        val unread = device.chat<Int> { ChatSdk.getUnreadMessageCount(it) }

        // Bea writes to Ana from her own device.
        device.chat<User> { ChatSdk.createUser(User("notifications-bea", "Bea"), it) }
        // The SDK logs in as the second user to send the message, then logs back in as the
        // receiver so the app's session counts it.
        device.chat<User> { ChatSdk.login("notifications-bea", it) }
        device.chat<TextMessage> { ChatSdk.sendMessage(TextMessage(ana, "Hi Ana", ChatSdk.RECEIVER_TYPE_USER), it) }
        device.chat<User> { ChatSdk.login(ana, it) }
        // Each move between screens asks the chat again.
        device.tap("notificationsFragment")

        assertTrue(device.waitFor { device.badgeShows(unread + 1, R.id.chatListFragment) })
    }

    /** Makes a call to the chat and waits for its answer. */
    private fun <T> Device.chat(call: (ChatSdk.CallbackListener<T>) -> Unit): T {
        val answers = mutableListOf<T>()
        // Successful results are collected; onError turns a chat failure into an AssertionError
        // carrying the SDK's message.
        call(object : ChatSdk.CallbackListener<T>() {
            override fun onSuccess(result: T) { answers += result }
            override fun onError(e: BeldeTroException) = throw AssertionError(e.message, e)
        })
        assertTrue(waitFor { answers.isNotEmpty() })
        // single fails if the callback answered more than once.
        return answers.single()
    }

    @Test
    fun theListKeepsOnlyUnseenNotificationsNewestFirstWhateverOrderTheyCameIn() {
        val kodein = HoopInitializers.instance!!.kodein.direct
        val viewModel: NotificationsViewModel = kodein.instance()
        val shown = mutableListOf<List<Int>>()
        viewModel.notificationLiveData.observeForever { result ->
            (result as? Result.Success)?.let { shown += it.value.notifications.map { n -> n.id } }
        }
        viewModel.setup()
        // Turns a minute offset into a Date after a fixed base, so a larger minute is a later
        // time.
        fun at(minute: Long) = Date(1_700_000_000_000 + minute * 60_000)

        // The four notifications go through the app's dispatcher out of order; only notification 2
        // has a date in the field the others leave null.
        kodein.instance<Dispatcher>().dispatch(NotificationsLoadedAction(Result.Success(listOf(
            HoopNotification(1, "Oldest", null, null, null, null, at(1)),
            HoopNotification(2, "Seen", null, null, null, at(9), at(8)),
            HoopNotification(3, "Newest", null, null, null, null, at(5)),
            HoopNotification(4, "Middle", null, null, null, null, at(3)),
        ))))

        // An activity is built only so the test can use Device.waitFor.
        val device = Device(Robolectric.buildActivity(Activity::class.java).setup().get())
        assertTrue(device.waitFor { shown.isNotEmpty() })
        // Notification 2 is dropped; the others by time descending are 3 at minute 5, 4 at minute
        // 3, then 1 at minute 1, giving [3, 4, 1].
        assertEquals(listOf(3, 4, 1), shown.last())
    }

    companion object {
        private val backend = BackendStandIn()

        /**
         * The backend runs around all the tests in the class, so each test creates users with its
         * own phone numbers.
         */
        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
