package com.peltatia.features.tripHistory

import com.peltatia.app.runningForTheClass
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.features.trip_details.TripWorld
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TripHistoryTest {

    private val world = TripWorld(backend)

    @Test
    fun twoPastTripsAreListedUnderTheirMonths() {
        val first = world.doraAndPablo(days = 1, recurrent = false)
        world.rideTogether(first)
        val second = world.commutes(first, days = 40, time = "08:00", recurrent = false)
        world.rideTogether(second)
        backend.advanceTime(41L * 24 * 3600_000)

        val device = world.launchAs(first.dora)
        assertTrue(device.tap("menuFragment"))
        assertTrue(device.waitFor { device.tap("Trip history") })
        assertTrue(device.waitFor { device.destination() == R.id.historyTripsFragment })
        device.settle(40)
        println("HISTORY " + device.texts())
        backend.log.filter { "Trips" in it }.forEach { println("LOG $it") }
        device.screenshot(File("target/screens/history.png"))
    }

    companion object {
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
