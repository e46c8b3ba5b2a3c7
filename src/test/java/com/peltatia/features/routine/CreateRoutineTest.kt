package com.peltatia.features.routine

import com.peltatia.app.runningForTheClass
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.DayOfWeek
import java.time.LocalTime

/**
 * Creating and editing a routine in the wizard over the map. The map itself never becomes ready
 * here (there are no Play services), so the points, routes and time zone go through the app's own
 * code without it; the device's geocoder (the host's
 * PlaceListGeocoder) answers from a short list of places.
 */
@RunWith(RobolectricTestRunner::class)
class CreateRoutineTest {

    /**
     * Saves two addresses typed HOME and WORK; their coordinates reappear in the route queries
     * below.
     */
    private fun Session.homeAndWork() {
        address("Home", "Puerta del Sol 1", 40.4168, -3.7038, "HOME")
        address("Work", "Calle de Agustin de Foxa 25", 40.4722, -3.6825, "WORK")
    }

    /** From the routine list's "+" on [day] to the points step of [role], past the first-time notice. */
    private fun Session.startOn(day: String, role: String) {
        device.tapText("Edit routine")
        // The routine list is ready once the day names are shown; only then can a day's "+" be
        // tapped.
        check(device.waitFor { device.destination() == R.id.routine && device.allTexts().contains("Monday") })
        device.addTripOn(day)
        device.tapText("Got it")
        device.tapText(role)
        // Only the combined role adds a step that needs "Next" before the points screen opens.
        if (role == "Passenger and driver") device.tapText("Next")
        check(device.waitFor { device.destination() == R.id.create_routine_fragment })
        device.expect("Origin")
    }

    private fun Session.pickPoints(origin: String, destination: String) {
        device.tapText("Origin")
        device.tapText(origin)
        device.tapText("Destination")
        device.tapText(destination)
        // Moving on before the route has been requested would leave the wizard without one, so the
        // backend log is polled for it.
        check(device.waitFor { backend.log.any { it.startsWith("GET /routes?") } }) { "no route was asked for" }
        device.tapText("Next")
        device.expect("When do you leave?")
    }

    /** The days dialog after the summary: adds [more] to the preselected day and publishes. */
    private fun Session.publishAlsoOn(vararg more: String) {
        // The day the wizard started on is already selected, so only the extra days in more are
        // tapped.
        device.tapText("Next")
        device.expect("Which days does this routine apply to?")
        more.forEach { device.tapText(it) }
        device.tapText("Save")
        check(device.waitFor { device.destination() == R.id.doubleRoutineAnimationsFragment })
        // The published screen plays five seconds of loading first.
        device.letTimePass(5)
        device.expect("Your routine has been published")
        device.tapText("Next")
        check(device.waitFor { device.destination() == R.id.routine })
    }

    @Test
    fun driverRoutineOnTwoDaysIsPublishedOnTheFastestRouteAndListed() {
        // The phone numbers differ per test because the backend and its users outlive each test.
        val session = backend.signIn("600300001", "Alba")
        session.homeAndWork()
        session.startOn("Monday", "Driver")
        val device = session.device
        session.pickPoints("Home", "Work")

        device.pickTime(8, 30)
        device.tapText("Next")
        device.expect("How many seats do you offer?")
        device.tapText("2")
        device.tapText("Save")
        device.expect("How much per seat?")
        device.tapText("Save")
        device.expect("Trip summary")
        assertTrue(device.allTexts().containsAll(listOf("Trip (Monday)", "Puerta del Sol 1", "Calle de Agustin de Foxa 25", "08:30", "2")))

        // "W" adds Wednesday, so two commutes, Monday and Wednesday, are expected.
        session.publishAlsoOn("W")

        val commutes = session.commutes("drivers")
        assertEquals(setOf(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY), commutes.map { it.time("leavesAt").dayOfWeek }.toSet())
        commutes.forEach {
            assertEquals(LocalTime.of(8, 30), it.time("leavesAt").toLocalTime())
            assertEquals(2, (it["availableSeats"] as Number).toInt())
            assertEquals(true, it["isRecurrent"])
        }
        @Suppress("UNCHECKED_CAST")
        val routes = session.api("GET", "/routes?waypoints[]=40.4168;-3.7038&waypoints[]=40.4722;-3.6825") as List<Map<String, Any?>>
        val fastest = routes.minByOrNull { (it["duration"] as Number).toDouble() }!!
        commutes.forEach { assertEquals(fastest["id"], ((it["links"] as Map<*, *>)["route"] as Map<*, *>)["id"]) }
        // The list shows the hour without a leading zero, under both days.
        assertTrue(device.waitFor { device.tripsOn("Monday") == listOf("8:30") && device.tripsOn("Wednesday") == listOf("8:30") })
    }

    @Test
    fun priceStaysWithinTheBoundsOfTheRouteLength() {
        val session = backend.signIn("600300002", "Pablo")
        session.homeAndWork()
        // 51.3 km from Home: at the Spanish 6, 3 and 9 cents per km, rounded to 0,25 €, that is
        // 3,00 € recommended, at least 1,50 € and at most 4,75 €.
        session.address("Guadalajara", "Plaza Mayor 1, Guadalajara", 40.6327, -3.1669, "CUSTOM")
        // The steps below go past the time and seats with defaults to reach the price.
        session.startOn("Friday", "Driver")
        val device = session.device
        session.pickPoints("Home", "Guadalajara")
        device.tapText("Next")
        device.tapText("Save")

        device.expect("3,00 € (0.06 €/km)")
        // Lowering five times ends at the minimum, and raising eight times ends at the maximum
        // given above.
        repeat(5) { device.tapDescribed("Lower price") }
        device.expect("1,50 €")
        repeat(8) { device.tapDescribed("Higher price") }
        device.expect("4,75 €")
        device.tapText("Save")
        device.expect("Trip summary")
        session.publishAlsoOn()

        // The price is stored in cents: 4,75 € becomes 475.
        assertEquals(475, (session.commutes("drivers").single()["price"] as Number).toInt())
    }

    @Test
    fun passengerRoutineSendsTheChosenWindow() {
        val session = backend.signIn("600300003", "Rosa")
        session.homeAndWork()
        session.startOn("Tuesday", "Passenger")
        val device = session.device
        session.pickPoints("Work", "Home")

        // A one-hour window centred on 18:00 gives 17:30 - 18:30; widening it to 1h 30m gives
        // 17:15 - 18:45.
        device.pickTime(18, 0)
        device.expect("(17:30 - 18:30)")
        device.tapDescribed("Longer window")
        device.expect("1h 30m")
        device.expect("(17:15 - 18:45)")
        device.tapText("Next")
        device.expect("Trip summary")
        assertTrue(device.allTexts().contains("17:15 - 18:45"))

        session.publishAlsoOn()

        val commute = session.commutes("passengers").single()
        assertEquals(DayOfWeek.TUESDAY, commute.time("leavesAtStart").dayOfWeek)
        assertEquals(LocalTime.of(17, 15), commute.time("leavesAtStart").toLocalTime())
        assertEquals(LocalTime.of(18, 45), commute.time("leavesAtEnd").toLocalTime())
        // A passenger routine creates no driver commute.
        assertTrue(session.commutes("drivers").isEmpty())
    }

    @Test
    fun doubleRoutinePublishesTheDriverAndThePassengerTrips() {
        val session = backend.signIn("600300004", "Hugo")
        session.homeAndWork()
        session.startOn("Thursday", "Passenger and driver")
        val device = session.device
        session.pickPoints("Home", "Work")

        // The two Saves accept the default seats and price; the passenger window defaults to one
        // hour around 7:00, which is 6:30 to 7:30.
        device.pickTime(7, 0)
        device.tapText("Next")
        device.tapText("Save")
        device.tapText("Save")
        device.expect("Your trip as driver")
        device.expect("Your trip as passenger")
        session.publishAlsoOn()

        val driver = session.commutes("drivers").single()
        val passenger = session.commutes("passengers").single()
        assertEquals(LocalTime.of(7, 0), driver.time("leavesAt").toLocalTime())
        assertEquals(DayOfWeek.THURSDAY, driver.time("leavesAt").dayOfWeek)
        assertEquals(LocalTime.of(6, 30), passenger.time("leavesAtStart").toLocalTime())
        assertEquals(LocalTime.of(7, 30), passenger.time("leavesAtEnd").toLocalTime())
    }

    @Test
    fun editingAListedRoutineUpdatesItInPlace() {
        val session = backend.signIn("600300005", "Clara")
        session.homeAndWork()
        // Takes the first two saved addresses as home and work, in the order homeAndWork created
        // them.
        val (home, work) = session.api("GET", "/users/${session.userId}/addresses").let { list ->
            (list as List<*>).map { ((it as Map<*, *>)["id"] as Number).toInt() }
        }
        // The commute is created through the API, not the wizard; the price of 105 cents shows as
        // "1,05 €", and the list places it on Monday.
        session.api("POST", "/drivers/commutes", """{"originId":$home,"destinationId":$work,"leavesAt":"2026-12-21T08:00:00+01:00",
            "availableSeats":3,"price":105,"timezone":"$MADRID","isRecurrent":1,"currency":"EUR"}""")
        val device = session.device
        device.tapText("Edit routine")
        check(device.waitFor { device.tripsOn("Monday") == listOf("8:00") })

        device.tapText("8:00")
        device.tapText("Confirm")
        device.expect("Trip summary")
        assertTrue(device.allTexts().containsAll(listOf("Trip (Monday)", "08:00", "3", "1,05 €")))

        // The edit button at index 1 opens the seats step.
        device.tapId("ib_edit", 1)
        device.expect("How many seats do you offer?")
        device.tapText("4")
        device.tapText("Save")
        device.expect("Trip summary")
        device.tapText("Next")

        assertTrue(device.waitFor { device.destination() == R.id.routine })
        // Editing sends a PUT and keeps a single commute, whose price and time stay unchanged
        // while the seats become 4.
        assertTrue(backend.log.any { it.startsWith("PUT /drivers/commutes/") })
        val commute = session.commutes("drivers").single()
        assertEquals(4, (commute["availableSeats"] as Number).toInt())
        assertEquals(105, (commute["price"] as Number).toInt())
        assertEquals(LocalTime.of(8, 0), commute.time("leavesAt").toLocalTime())
        assertEquals(DayOfWeek.MONDAY, commute.time("leavesAt").dayOfWeek)
    }

    @Test
    fun anAddressFoundBySearchIsSavedAsAFavouriteAndUsed() {
        val session = backend.signIn("600300006", "Irene")
        session.address("Work", "Calle de Agustin de Foxa 25", 40.4722, -3.6825, "WORK")
        session.startOn("Monday", "Driver")
        val device = session.device

        // Home is not saved yet: picking it opens the search over the map.
        device.tapText("Origin")
        // With no saved home, picking Home opens the map search, which the device's geocoder
        // answers.
        device.tapText("Home")
        check(device.waitFor { device.find("search_src_text") != null })
        device.type("search_src_text", "Alcala")
        device.expect("Calle de Alcala 1")
        device.tapText("Calle de Alcala 1")
        assertTrue(device.waitFor { device.find("bt_save")?.isEnabled == true })
        // The panel over the map lies on the screen, at each step.
        assertTrue(device.onScreen("bt_save"))
        device.tapId("bt_save")

        assertTrue(device.waitFor { device.allTexts().contains("Calle de Alcala 1") && device.allTexts().contains("Destination") })
        assertTrue(device.onScreen("continue_button"))
        val home = session.api("GET", "/users/${session.userId}/addresses").let { list ->
            (list as List<*>).map { it as Map<*, *> }.single { it["type"] == "HOME" }
        }
        assertEquals("Calle de Alcala 1", home["street"])
        // Coordinates come back as strings with four decimals.
        assertEquals("40.4189", home["latitude"])
        assertEquals("-3.6919", home["longitude"])

        device.tapText("Destination")
        device.tapText("Work")
        // The route query now uses the new home: in the encoded query, %5B%5D stands for [] and
        // %3B for the semicolon between latitude and longitude.
        assertTrue(device.waitFor { backend.log.any { it.startsWith("GET /routes?waypoints%5B%5D=40.4189%3B-3.6919&") } })
    }

    companion object {
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
