/*
 * Runs one trip's verification through the UI. A one-off commute leaves ten minutes after the
 * BackendStandIn's clock, a request is accepted over REST so the two share a trip, and location
 * permission and a device position are set. The driver then taps the start and end confirm
 * buttons, each checked on screen and against the backend.
 */
package com.peltatia.features.trip_details

import android.Manifest
import com.peltatia.app.runningForTheClass
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.host.Device
import com.peltatia.host.DeviceLocation
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class TripVerificationTest {

    private val world = TripWorld(backend)

    /**
     * Dora's trip with Pablo leaves in ten minutes: she confirms its start and its end where she stands (the
     * device's location provider answers with her position), the stand-in settles the trip, and the
     * pending-verification screen leads home.
     */
    @Test
    fun theDriverConfirmsTheStartAndTheEndOfHerTripWithHerLocation() {
        // Times are computed in Madrid because the commutes are created with that timezone.
        val leaves = Instant.ofEpochMilli(backend.now + 10 * 60_000L).atZone(ZoneId.of(TripWorld.MADRID))
        val today = Instant.ofEpochMilli(backend.now).atZone(ZoneId.of(TripWorld.MADRID)).toLocalDate()
        // days is the date difference, so a departure past midnight rolls over: at 23:55, ten
        // minutes on gives days = 1 and time "00:05". Zeroing seconds and nanos makes toString
        // give "HH:mm", to which madrid appends ":00".
        val c = world.doraAndPablo(days = leaves.toLocalDate().toEpochDay() - today.toEpochDay(),
            time = leaves.toLocalTime().withSecond(0).withNano(0).toString(), recurrent = false)
        world.rideTogether(c)
        // Without this grant the app could not read the location it confirms with.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        DeviceLocation.moveTo(40.4155, -3.7074)
        val device = world.launchAs(c.dora)
        // Home shows the hour without padding, for example "8:05" rather than "08:05".
        world.openFromHome(device, DateTimeFormatter.ofPattern("H:mm").format(leaves))
        assertTrue("${device.texts()}", device.waitFor { "Has the trip started?" in device.texts() })

        confirm(device, "trip_start_verification_layout")
        assertTrue("${device.texts()}", device.waitFor { "Trip start confirmed" in device.texts() })
        val checks = JSONArray(world.call("GET", "/drivers/commutes/${c.doraCommute}/verifications", c.dora))
        // The START entry is picked by type rather than by position.
        val start = (0 until checks.length()).map { checks.getJSONObject(it) }.first { it.getString("type") == "START" }
        assertEquals(1, start.getInt("status"))

        confirm(device, "trip_end_verification_layout")
        assertTrue(device.waitFor { device.destination() == R.id.verificationPendingFragment })
        // The confirmed end finished the trip: it is in Dora's history now.
        assertEquals(1, JSONObject(world.call("GET", "/users/${c.dora.id}/driverTrips", c.dora)).getJSONObject("meta").getInt("total"))
        assertTrue("Trip verification sent" in device.texts())

        assertTrue(device.tap("Back to home"))
        assertTrue(device.waitFor { device.destination() == R.id.homeFragment })
    }

    /** Taps the card's confirm button. */
    private fun confirm(device: Device, card: String) {
        // Both cards share R.id.confirmation_text_button, so the card is first found by its
        // resource name and the button looked up inside it.
        val button = device.activity.findViewById<android.view.View>(
            device.activity.resources.getIdentifier(card, "id", device.activity.packageName)
        ).findViewById<android.view.View>(R.id.confirmation_text_button)
        assertTrue(button.performClick())
    }

    companion object {
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
