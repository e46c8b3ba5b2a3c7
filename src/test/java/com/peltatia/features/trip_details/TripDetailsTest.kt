/*
 * Drives the trip-details screen under Robolectric. Each test seeds a new driver and passenger
 * with matching commutes through TripWorld's REST calls against the BackendStandIn shared by the
 * class. It then launches the app as one of the two, opens the commute from home and acts through
 * the UI. Results are checked on screen and by reading the backend back over the same REST calls,
 * so each step that changes server state is followed by a waitFor poll rather than an immediate
 * assertion. Tests that depend on payments set backend.config.paymentsEnabled themselves, since
 * that flag sits on the backend every test in the class shares.
 */
package com.peltatia.features.trip_details

import android.view.View
import com.beldetro.pro.exceptions.BeldeTroException
import com.beldetro.pro.models.User
import com.peltatia.app.runningForTheClass
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.host.Device
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.beldetro.pro.core.BeldeTro as ChatSdk

@RunWith(RobolectricTestRunner::class)
class TripDetailsTest {

    /**
     * JUnit creates a new instance per test, so each test gets its own TripWorld, but all of them
     * wrap the companion's single backend; TripWorld keeps couples apart by giving each its own
     * town.
     */
    private val world = TripWorld(backend)

    /** Opens, as Dora or as Pablo, the commute of [c] from home, and waits for [shown] on it. */
    private fun open(c: TripWorld.Couple, asDora: Boolean, shown: String): Device {
        // Driver and passenger rows on home read differently: with the default 08:00 the driver's
        // row shows "8:00", while the passenger's window runs 15 minutes before to 30 after, on
        // two lines, "7:45\n8:30".
        val device = world.launchAs(if (asDora) c.dora else c.pablo)
        world.openFromHome(device, if (asDora) "8:00" else "7:45\n8:30")
        // The failure message is the list of visible texts, so a timeout shows what the screen
        // held instead.
        assertTrue("${device.texts()}", device.waitFor { shown in device.texts() })
        return device
    }

    /** Dora asks Pablo, from her commute, to ride with her. */
    private fun doraAsksPablo(c: TripWorld.Couple) = world.call("POST", "/passengers/commutes/${c.pabloCommute}/requests", c.dora,
        """{"requesterCommuteId":${c.doraCommute},"isRecurrent":true}""")

    /** Taps [person]'s row on the trip, then [action] on what it opens. */
    private fun Device.answer(person: String, action: String) {
        // Each step is asserted, so a missing row or action fails here rather than at a later,
        // less telling check.
        assertTrue(tap(person))
        assertTrue(waitFor { action in texts() })
        assertTrue(tap(action))
    }

    @Test
    fun theDriverOpensHerCommuteFromHomeAndSeesItsDetailsAndTheMatchingPassengerAtHisOwnTimes() {
        val texts = open(world.doraAndPablo(), asDora = true, shown = "Pablo").texts()
        // "3/3" is the three seats driverCommute always offers, none taken yet; "7:45 - 8:30" is
        // the passenger's window that doraAndPablo derives from 08:00.
        listOf("Plaza Mayor", "Campus Norte", "8:00", "Departure time", "3/3", "Seats", "Suggestions", "Pablo", "7:45 - 8:30")
            .forEach { assertTrue("$it in $texts", it in texts) }
    }

    @Test
    fun aRequestTheDriverSendsAndThePassengerAcceptsMakesHimHerPassenger() {
        val c = world.doraAndPablo()
        val device = open(c, asDora = true, shown = "Pablo")

        device.answer("Pablo", "Send request")
        assertTrue(device.waitFor { "Request sent" in device.dialogTexts() })
        // The request is only sent after the "Request sent" dialog is confirmed.
        assertTrue(device.tapInDialog("Accept"))

        // Index 0 holds because the passenger's commute is new and this is its only request.
        val sent = world.requests(c.pablo, "passengers", c.pabloCommute).getJSONObject(0)
        assertEquals(c.dora.id, sent.getJSONObject("requester").getInt("id"))
        // The passenger accepts over REST, as his own app would, so only the driver's device is
        // driven.
        world.call("PUT", "/passengers/commutes/${c.pabloCommute}/requests/${sent.getInt("id")}", c.pablo, """{"isAccepted":true}""")

        // Going home and reopening the commute reloads the screen with the trip the acceptance
        // created.
        device.back()
        assertTrue(device.waitFor { device.destination() == R.id.homeFragment })
        world.openFromHome(device, "8:00")
        // The accepted request made a trip, which now asks for its verification, with Pablo on board.
        assertTrue("${device.texts()}", device.waitFor { "2/3" in device.texts() })
        listOf("Has the trip started?", "Pablo").forEach { assertTrue(it in device.texts()) }
    }

    @Test
    fun thePassengerAcceptsTheRequestHeReceived() {
        // Set explicitly because other tests in this class turn payments on for the same backend.
        backend.config.paymentsEnabled = false
        val c = world.doraAndPablo()
        doraAsksPablo(c)
        val device = open(c, asDora = false, shown = "Requests received")
        // Her departure shows at the time that her own commute shows.
        assertTrue("${device.texts()}", "8:00" in device.texts())
        device.answer("Dora", "Accept")

        // Polls the backend: the request now shows as accepted from the driver's side as well.
        assertTrue(device.waitFor { world.requests(c.dora, "drivers", c.doraCommute).getJSONObject(0).getBoolean("isAccepted") })
        assertTrue("${device.texts()}", device.waitFor { "Confirmed driver" in device.texts() })
    }

    @Test
    fun thePassengerDeclinesARequestAndItsDriverIsASuggestionAgain() {
        val c = world.doraAndPablo()
        doraAsksPablo(c)
        val device = open(c, asDora = false, shown = "Requests received")
        device.answer("Dora", "Decline")

        // Declining marks the request isRejected on the passenger's own list.
        assertTrue(device.waitFor { world.requests(c.pablo, "passengers", c.pabloCommute).getJSONObject(0).getBoolean("isRejected") })
        // Both conditions are required, so this also proves the row left the received section.
        assertTrue("${device.texts()}", device.waitFor { "Suggestions" in device.texts() && "Requests received" !in device.texts() })
        assertTrue("Dora" in device.texts())
    }

    @Test
    fun theDriverCancelsTheRequestSheSent() {
        val c = world.doraAndPablo()
        doraAsksPablo(c)
        val device = open(c, asDora = true, shown = "Requests sent")
        device.answer("Pablo", "Cancel request")

        // Cancelling marks the request isCanceled, read back from the driver's commute.
        assertTrue(device.waitFor { world.requests(c.dora, "drivers", c.doraCommute).getJSONObject(0).getBoolean("isCanceled") })
        assertTrue("${device.texts()}", device.waitFor { "Suggestions" in device.texts() && "Requests sent" !in device.texts() })
        assertTrue("Pablo" in device.texts())
    }

    @Test
    fun herPassengersPictureOpensHisProfileAndHisChatIconTheirChat() {
        val c = world.doraAndPablo()
        // The accepted seat puts the passenger on the trip, so the screen opens on its
        // verification with his picture and chat icon.
        world.rideTogether(c)
        // Pablo has used the chat before, as every user who has logged in has.
        ChatSdk.createUser(User("${c.pablo.id}", "Pablo"), object : ChatSdk.CallbackListener<User>() {
            override fun onSuccess(result: User) {}
            override fun onError(e: BeldeTroException) {}
        })
        val device = open(c, asDora = true, shown = "Has the trip started?")

        assertTrue(device.tap("layout_user_image"))
        assertTrue(device.waitFor { device.destination() == R.id.publicProfileFragment })
        // The profile opened must be the passenger's, passed as the userId argument.
        assertEquals(c.pablo.id, device.nav.currentBackStackEntry?.arguments?.getInt("userId"))
        device.back()
        assertTrue(device.waitFor { device.destination() == R.id.tripDetailsFragment })
        // The tap itself is retried until it succeeds, since the icon may not be shown yet after
        // returning.
        assertTrue(device.waitFor { device.tap("chat_icon") })
        assertTrue("${device.texts()}", device.waitFor { device.destination() == R.id.chatConversationFragment })
    }

    @Test
    fun withoutACardThePassengerIsAskedForOneBeforeRequestingAPaidSeat() {
        backend.config.paymentsEnabled = true
        val c = world.doraAndPablo()
        val device = open(c, asDora = false, shown = "Dora")
        device.answer("Dora", "Send request")

        // The add-card dialog is recognised by its card-number field being shown.
        assertTrue(device.waitFor { device.dialog()?.findViewById<View>(R.id.et_cardnumber)?.isShown == true })
        // No request reached the backend.
        assertEquals(0, world.requests(c.dora, "drivers", c.doraCommute).length())
    }

    @Test
    fun withAnUnverifiedCardThePassengerIsSentToVerifyItBeforeRequesting() {
        backend.config.paymentsEnabled = true
        val c = world.doraAndPablo()
        // The card is registered but not verified, so the app asks for verification rather than a
        // card.
        world.card(c.pablo)
        val device = open(c, asDora = false, shown = "Dora")
        device.answer("Dora", "Send request")

        assertTrue(device.waitFor { "Verify your card" in device.dialogTexts() })
        assertTrue(device.tapInDialog("Accept"))
        assertTrue(device.waitFor { device.destination() == R.id.walletVerifyCard })
        assertEquals(0, world.requests(c.dora, "drivers", c.doraCommute).length())
    }

    @Test
    fun theDriverDisablesEnablesEditsSwitchesAndDeletesHerTripFromItsMenu() {
        val c = world.doraAndPablo()
        val device = open(c, asDora = true, shown = "Pablo")
        // Reads isActive from the backend on every call, so waitFor sees each change.
        fun active() = JSONObject(world.call("GET", "/drivers/commutes/${c.doraCommute}", c.dora)).getBoolean("isActive")
        // Opens the trip's menu and picks [item], then taps the confirmation dialog unless
        // [confirm] is false, as for Enable.
        fun choose(item: String, confirm: Boolean = true) {
            assertTrue(device.tap("trip_options"))
            assertTrue("${device.dialogTexts()}", device.tapInDialog(item))
            if (confirm) assertTrue("${device.dialogTexts()}", device.waitFor { device.tapInDialog("Confirm") })
        }

        choose("Disable")
        assertTrue(device.waitFor { !active() })
        assertTrue("${device.texts()}", device.waitFor { device.texts().any { it.endsWith("(Disabled trip)") } })

        choose("Enable", confirm = false)
        assertTrue(device.waitFor { active() })
        assertTrue(device.waitFor { device.texts().none { it.endsWith("(Disabled trip)") } })

        choose("Edit")
        assertTrue(device.waitFor { device.destination() == R.id.create_routine_fragment })
        assertTrue(device.waitFor { "Trip summary" in device.texts() && "Plaza Mayor" in device.texts() })
        device.back()
        // Leaving the edit screen asks whether to discard; "Yes" returns to trip details.
        assertTrue(device.tapInDialog("Yes"))
        assertTrue("${device.destination()}", device.waitFor { device.destination() == R.id.tripDetailsFragment })

        // Switched, she rides the same way as a passenger, leaving from 8:00.
        choose("Switch to passenger")
        assertTrue("${device.texts()}", device.waitFor { "8:00 - 8:30" in device.texts() })
        // TripWorld.call throws on any status of 400 or more, so this checks that a passenger
        // commute now exists under the same id.
        world.call("GET", "/passengers/commutes/${c.doraCommute}", c.dora)

        choose("Delete")
        assertTrue(device.waitFor { device.destination() == R.id.homeFragment })
        // After deletion the same GET must fail; runCatching turns the thrown check into
        // isFailure.
        assertTrue(runCatching { world.call("GET", "/passengers/commutes/${c.doraCommute}", c.dora) }.isFailure)
    }

    companion object {
        /**
         * One backend per class, run around all of its tests by the class rule below.
         */
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
