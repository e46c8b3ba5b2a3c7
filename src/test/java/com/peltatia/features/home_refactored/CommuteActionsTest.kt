package com.peltatia.features.home_refactored

import com.beldetro.pro.core.BeldeTro as ChatSdk
import com.peltatia.app.runningForTheClass
import com.peltatia.app.openSignedIn
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.host.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What can be done with the week's commutes on home (open, edit, switch, disable, delete), and a session ended meanwhile. */
@RunWith(RobolectricTestRunner::class)
class CommuteActionsTest {

    @Test
    fun homeLogsOutWhenTheBackendNoLongerTakesTheSession() {
        val (device, client, _) = homeWithTwoCommutes("600200317")
        client.deleteAccount()

        assertTrue(device.tap("menu_button"))
        assertTrue(device.tapOnTop("Switch to passenger"))

        assertTrue(device.waitFor { device.destination() == R.id.map })
        assertTrue(device.waitFor { ChatSdk.getLoggedInUser() == null })
    }

    /** A user with a driver commute in three days and a passenger commute in two, on home. */
    private fun homeWithTwoCommutes(phone: String): Triple<Device, StandInClient, Pair<Int, Int>> {
        val userId = backend.addUser(phone, "Luis")
        val client = StandInClient(backend, userId)
        val work = client.addAddress("Calle Mayor 1, Madrid", 40.4168, -3.7038, type = "WORK")
        val campus = client.addAddress("Avenida Complutense, Madrid", 40.4480, -3.7280, alias = "Campus")
        val driverId = client.addDriverCommute(work, campus, dayAhead(3), 12)
        val passengerId = client.addPassengerCommute(campus, work, dayAhead(2), 14)
        val device = openSignedIn(backend, userId)
        assertTrue(device.waitFor { device.underDay(dayAhead(3)).isNotEmpty() && device.underDay(dayAhead(2)).isNotEmpty() })
        return Triple(device, client, driverId to passengerId)
    }

    @Test
    fun deletingACommuteRemovesItFromTheBackendAndFromHome() {
        val (device, client, ids) = homeWithTwoCommutes("600200302")

        // The first commute's menu is the passenger one (the nearer day).
        assertTrue(device.tap("menu_button"))
        assertTrue(device.tapOnTop("Delete"))
        assertTrue(device.tap("confirm_button"))
        assertTrue(device.textsOnTop().toString(), device.tapOnTop("Confirm"))

        assertTrue(device.waitFor { device.underDay(dayAhead(2)).isEmpty() })
        assertEquals(emptyList<Int>(), client.commuteIds("passengers"))
        assertEquals(listOf(ids.first), client.commuteIds("drivers"))
        assertTrue(device.underDay(dayAhead(3)).containsAll(listOf("12:00", "Work", "Campus")))
    }

    @Test
    fun selectingAllCommutesDisablesEachOneOnTheBackend() {
        val (device, client, ids) = homeWithTwoCommutes("600200303")
        // Outside the selection modes, no row shows a switch or a box.
        assertEquals(null, device.find("switch_selector"))
        assertEquals(null, device.find("check_box_selector"))

        assertTrue(device.tap("menu_button"))
        assertTrue(device.tapOnTop("Disable"))
        // The selector of the whole list, on then off, turns every commute off (a switch takes the
        // tap without a click listener, so tap() reports false).
        device.tap("switch_selector")
        device.tap("switch_selector")
        assertTrue(device.tap("confirm_button"))
        assertTrue(device.textsOnTop().toString(), device.tapOnTop("Confirm"))

        assertTrue(device.waitFor {
            !client.commute("drivers", ids.first).getBoolean("isActive") &&
                !client.commute("passengers", ids.second).getBoolean("isActive")
        })
        // Back to the list: the selectors are gone and both commutes are still shown.
        assertTrue(device.waitFor { device.find("confirm_button") == null })
        assertTrue(device.underDay(dayAhead(2)).isNotEmpty() && device.underDay(dayAhead(3)).isNotEmpty())
    }

    @Test
    fun switchingADriverCommuteMakesItAPassengerOne() {
        val (device, client, ids) = homeWithTwoCommutes("600200304")
        val driverMenu = device.underDay(dayAhead(3))
        assertTrue(driverMenu.toString(), "12:00" in driverMenu)

        // The driver commute's menu is the second one.
        assertTrue(device.tapNth("menu_button", 1))
        assertTrue(device.tapOnTop("Switch to passenger"))

        assertTrue(device.waitFor { client.commuteIds("drivers").isEmpty() })
        assertEquals(listOf(ids.second, ids.first).sorted(), client.commuteIds("passengers").sorted())
        // Switched in place: a passenger's window now shows under the same day.
        assertTrue(device.waitFor { device.underDay(dayAhead(3)).contains("12:00\n12:30") })
    }

    @Test
    fun openingACommuteShowsItsDetails() {
        val (device, _, ids) = homeWithTwoCommutes("600200305")

        // The first card showing "Campus" is the passenger commute (the nearer day).
        assertTrue(device.tap("Campus"))

        assertTrue(device.waitFor { device.destination() == R.id.tripDetailsFragment })
        // The details load that commute from the backend.
        assertTrue(backend.log.toString(), device.waitFor {
            backend.log.any { it.startsWith("GET /passengers/commutes/${ids.second} ") }
        })
    }

    @Test
    fun editingACommuteOpensTheRoutineEditor() {
        val (device, _, _) = homeWithTwoCommutes("600200306")

        assertTrue(device.tap("menu_button"))
        assertTrue(device.tapOnTop("Edit"))
        assertTrue(device.textsOnTop().toString(), device.tapOnTop("Confirm"))

        assertTrue(device.waitFor { device.destination() == R.id.create_routine_fragment })
    }

    companion object {
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
