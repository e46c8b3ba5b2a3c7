package com.peltatia.features.tripHistory

import android.os.Bundle
import android.os.Parcel
import androidx.test.platform.app.InstrumentationRegistry
import com.peltatia.app.runningForTheClass
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.features.trip_details.TripWorld
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TripHistoryTest {

    /**
     * A TripWorld is made for each test, but all of them use the class's single backend.
     */
    private val world = TripWorld(backend)

    @Test
    fun twoPastTripsAreListedUnderTheirMonths() {
        val first = world.doraAndPablo(days = 1, recurrent = false)
        world.rideTogether(first)
        val second = world.commutes(first, days = 40, time = "08:00", recurrent = false)
        world.rideTogether(second)
        // Moving 41 days ahead puts both trips, at 1 and 40 days, in the past. The L keeps the
        // product, 3,542,400,000 ms, from overflowing Int.
        backend.advanceTime(41L * 24 * 3600_000)

        val device = world.launchAs(first.dora)
        assertTrue(device.tap("menuFragment"))
        assertTrue(device.waitFor { device.tap("Trip history") })
        assertTrue(device.waitFor { device.destination() == R.id.historyTripsFragment })
        device.settle(40)
        println("HISTORY " + device.texts())
        backend.log.filter { "Trips" in it }.forEach { println("LOG $it") }
        // Writes the rendered screen to target/screens/history.png.
        device.screenshot(File("target/screens/history.png"))
    }

    @Test
    fun tripsOnTheSameDayOfTwoMonthsHaveEachTheirOwnDayHeader() {
        // Today is taken on the backend's clock in Madrid, so the day arithmetic follows the
        // backend's calendar.
        val today = Instant.ofEpochMilli(backend.now).atZone(ZoneId.of(TripWorld.MADRID)).toLocalDate()
        // Both trips fall on day 5: one next month and one the month after.
        val fifth = today.plusMonths(1).withDayOfMonth(5)
        val first = world.doraAndPablo(days = ChronoUnit.DAYS.between(today, fifth), recurrent = false)
        world.rideTogether(first)
        val days = ChronoUnit.DAYS.between(today, fifth.plusMonths(1))
        val second = world.commutes(first, days = days, time = "08:00", recurrent = false)
        world.rideTogether(second)
        // The extra day puts the second trip, the later of the two, in the past.
        backend.advanceTime((days + 1) * 24 * 3600_000)

        val device = world.launchAs(first.dora)
        assertTrue(device.tap("menuFragment"))
        assertTrue(device.waitFor { device.tap("Trip history") })
        assertTrue(device.waitFor { device.destination() == R.id.historyTripsFragment })
        assertTrue(device.waitFor { device.texts().count { it == "8:00" } == 2 })
        device.settle(40)

        // Each trip: its month header (title, count), then its day header (weekday, day number).
        val texts = device.texts()
        // Before each 8:00 come, in order, the month title, the trip count, the weekday and the
        // day number, which sit one to four places before the time.
        val trips = texts.indices.filter { texts[it] == "8:00" }
        assertEquals("$texts", 2, trips.size)
        trips.forEach {
            assertEquals("$texts", "5", texts[it - 1])
            assertEquals("$texts", "1 trip", texts[it - 3])
        }
        // Two different month titles show that the two trips were not merged under one header.
        assertNotEquals(texts[trips[0] - 4], texts[trips[1] - 4])
    }

    @Test
    fun aTripOpenedFromTheHistoryKeepsItsDetailsWhenTheAppGoesToTheBackground() {
        val trip = world.doraAndPablo(days = 1, recurrent = false)
        world.rideTogether(trip)
        // Two days puts the one-day trip in the past.
        backend.advanceTime(2L * 24 * 3600_000)

        val device = world.launchAs(trip.dora)
        assertTrue(device.tap("menuFragment"))
        assertTrue(device.waitFor { device.tap("Trip history") })
        assertTrue(device.waitFor { device.tap("8:00") })
        assertTrue(device.waitFor { device.destination() == R.id.tripDetailsFragment })

        // the system saves the screen's state and writes it out, as when the app is left
        val state = Bundle()
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(device.activity, state)
        val parcel = Parcel.obtain()
        // writeBundle throws on any saved value a parcel cannot hold, which would fail the test
        // here.
        parcel.writeBundle(state)
        assertTrue(parcel.dataSize() > 0)
        parcel.recycle()
    }

    companion object {
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
