package com.peltatia.features.routine

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.peltatia.app.runningForTheClass
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The weekly routine list: the user's recurrent trips by day, and what its rows and buttons do. */
@RunWith(RobolectricTestRunner::class)
class RoutineListTest {

    /** A driver routine on Monday at 8:00 and a passenger routine on Tuesday from 17:30 to 18:30. */
    private fun Session.weekWithTwoTrips() {
        // Both commutes use these two address ids, so the passenger routine runs the driver's
        // route in reverse.
        val home = address("Home", "Puerta del Sol 1", 40.4168, -3.7038, "HOME")
        val work = address("Work", "Calle de Agustin de Foxa 25", 40.4722, -3.6825, "WORK")
        // leavesAt falls on a Monday at 8:00 at Madrid's winter offset of +01:00, which is the row
        // and time the list is expected to show.
        api("POST", "/drivers/commutes", """{"originId":$home,"destinationId":$work,"leavesAt":"2026-12-21T08:00:00+01:00",
            "availableSeats":3,"price":150,"timezone":"$MADRID","isRecurrent":1,"currency":"EUR"}""")
        // A passenger commute has a departure window, leavesAtStart to leavesAtEnd, instead of a
        // single time, and carries no seats or price. The list shows it as the two times on
        // separate lines.
        api("POST", "/passengers/commutes", """{"originId":$work,"destinationId":$home,"leavesAtStart":"2026-12-22T17:30:00+01:00",
            "leavesAtEnd":"2026-12-22T18:30:00+01:00","timezone":"$MADRID","isRecurrent":1}""")
    }

    /**
     * Waiting for a Monday trip as well as the destination keeps the assertions that follow from
     * reading rows before the seeded trips are drawn.
     */
    private fun Session.openRoutine() {
        device.tapText("Edit routine")
        check(device.waitFor { device.destination() == R.id.routine && device.tripsOn("Monday").isNotEmpty() }) {
            "the routine list showed no trip: ${device.allTexts()}"
        }
    }

    /** A new user with a week of two trips, on the routine list. */
    private fun routineOfTwoTrips(phone: String, name: String) = backend.signIn(phone, name).apply {
        // The commutes are seeded before the list opens, so they are already on the backend when
        // the list loads.
        weekWithTwoTrips()
        openRoutine()
    }

    @Test
    fun listShowsEachDaysTripsAndItsMenuDeletesOneAndSwitchesAnother() {
        val session = routineOfTwoTrips("600200001", "Lucia")
        val device = session.device

        // tripsOn reads the departure_time views of a row. A driver trip shows one time, and a
        // passenger trip shows its start and end joined by a newline.
        assertEquals(listOf("8:00"), device.tripsOn("Monday"))
        assertEquals(listOf("17:30\n18:30"), device.tripsOn("Tuesday"))
        assertEquals(emptyList<String>(), device.tripsOn("Wednesday"))

        // tripMenu first refuses the pending system permission question, and only then can it tap
        // the menu item.
        device.tripMenu("Monday", "8:00", "Delete")
        device.expect("Delete this trip?")
        device.tapText("Confirm")

        assertTrue(device.waitFor { device.tripsOn("Monday").isEmpty() })
        // Reading the user's driver commutes back through the API shows that the deletion reached
        // the backend, not only the list.
        assertTrue(session.commutes("drivers").isEmpty())
        assertEquals(listOf("17:30\n18:30"), device.tripsOn("Tuesday"))

        // Switched, the passenger's window becomes a driver's departure at its start.
        device.tripMenu("Tuesday", "17:30\n18:30", "Switch to driver")
        device.expect("Switch the role of this trip?")
        device.tapText("Confirm")
        // Both conditions are polled together because both change only after the backend answers.
        // Tuesday then shows the single time 17:30, which was the start of the passenger window.
        assertTrue(device.waitFor { session.commutes("passengers").isEmpty() && device.tripsOn("Tuesday") == listOf("17:30") })
        // Exactly one driver commute is left: Monday's was deleted, so this one is the switched
        // trip.
        assertEquals(1, session.commutes("drivers").size)
    }

    @Test
    fun disablingAsksFirstAndEnablingDoesNot() {
        val session = routineOfTwoTrips("600200002", "Mario")
        val device = session.device

        device.tripMenu("Tuesday", "17:30\n18:30", "Disable")
        device.tapText("Cancel")
        // Cancel must leave the passenger commute active on the backend.
        assertEquals(true, session.commutes("passengers").single()["isActive"])

        device.tripMenu("Tuesday", "17:30\n18:30", "Disable")
        device.tapText("Confirm")
        assertTrue(device.waitFor { session.commutes("passengers").single()["isActive"] == false })

        // The row's menu now offers enabling, which runs at once.
        assertTrue(device.waitFor { device.tripsOn("Tuesday").isNotEmpty() })
        // Enable opens no dialog, so nothing is confirmed here, and the poll that follows is the
        // only proof that it ran.
        device.tripMenu("Tuesday", "17:30\n18:30", "Enable")
        assertTrue(device.waitFor { session.commutes("passengers").single()["isActive"] == true })
        // Changing the passenger routine leaves the driver routine as it was.
        assertEquals(true, session.commutes("drivers").single()["isActive"])
    }

    @Test
    fun plusOnADayStartsARoutineForThatDay() {
        val session = backend.signIn("600200003", "Ines")
        // This user has no commutes, so the helper waits for the "Monday" label instead of a trip.
        session.openRoutineEmpty()
        val device = session.device

        device.addTripOn("Thursday")

        // The first time, the double-routine notice comes first and only goes back.
        device.expect("Got it")
        assertFalse(device.allTexts().contains("Back"))
        device.tapText("Got it")
        assertTrue(device.waitFor { device.destination() == R.id.modeSelectorFragment })
        // Thursday arrives as 4, which matches the day numbers in TripCreationStoreTest: Tuesday
        // is 2 and Saturday is 6.
        assertEquals(4, navArguments(session).getInt("dayOfWeek"))
        device.expect("How do you want to travel?")

        // Later the notice explains the double routine and goes on to create it.
        device.tapText("Passenger and driver")
        device.expect("New: you can create a routine as passenger and driver at once.")
        device.tapText("Back")
        assertTrue(device.waitFor { device.destination() == R.id.modeSelectorFragment })
    }

    @Test
    fun openedInsteadOfHomeItsDoneButtonGoesHome() {
        val session = backend.signIn("600200004", "Jorge")
        val device = session.device
        // Opens the routine directly with needToGoHome set, as the app does when the routine
        // replaces home.
        navController(session).navigate(R.id.routine, bundleOf("needToGoHome" to true))
        assertTrue(device.waitFor { device.destination() == R.id.routine })

        // Back is swallowed: the destination stays on the routine and the activity does not start
        // finishing.
        device.back()
        assertEquals(R.id.routine, device.destination())
        assertFalse(device.activity.isFinishing)

        // tapId resolves the done button's id by its resource name.
        device.tapId("fb_done")
        assertTrue(device.waitFor { device.destination() == R.id.homeFragment })
    }

    private fun Session.openRoutineEmpty() {
        device.tapText("Edit routine")
        check(device.waitFor { device.destination() == R.id.routine && device.allTexts().contains("Monday") })
    }

    /**
     * first throws if the activity holds no NavHostFragment, which fails the test.
     */
    private fun navController(session: Session) =
        ((session.device.activity as FragmentActivity).supportFragmentManager.fragments
            .first { it is NavHostFragment } as NavHostFragment).navController

    /**
     * The two !! operators fail the test if there is no back stack entry or the entry carries no
     * arguments.
     */
    private fun navArguments(session: Session) = navController(session).currentBackStackEntry!!.arguments!!

    companion object {
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
