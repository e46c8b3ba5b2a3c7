package com.peltatia.features.trip_details

import android.Manifest
import android.location.Location
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.peltatia.app.runningForTheClass
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.features.trip_details.ui.viewmodels.TripDetailsViewModel
import com.peltatia.features.trip_details.ui.viewmodels.TripGeolocationDataHolder
import com.peltatia.host.Device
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
     * Dora's trip with Pablo leaves in ten minutes: she confirms its start and its end with her
     * location, the stand-in settles the trip, and the pending-verification screen leads home.
     * The location comes from Play services' fused provider, which cannot run here, so the test
     * hands the view model the fix that provider would give, as the screen does on its answer.
     */
    @Test
    fun theDriverConfirmsTheStartAndTheEndOfHerTripWithHerLocation() {
        val leaves = Instant.ofEpochMilli(backend.now + 10 * 60_000L).atZone(ZoneId.of(TripWorld.MADRID))
        val today = Instant.ofEpochMilli(backend.now).atZone(ZoneId.of(TripWorld.MADRID)).toLocalDate()
        val c = world.doraAndPablo(days = leaves.toLocalDate().toEpochDay() - today.toEpochDay(),
            time = leaves.toLocalTime().withSecond(0).withNano(0).toString(), recurrent = false)
        world.rideTogether(c)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val device = world.launchAs(c.dora)
        world.openFromHome(device, DateTimeFormatter.ofPattern("H:mm").format(leaves))
        assertTrue("${device.texts()}", device.waitFor { "Has the trip started?" in device.texts() })

        confirm(device, "trip_start_verification_layout", endTrip = false)
        assertTrue("${device.texts()}", device.waitFor { "Trip start confirmed" in device.texts() })
        val checks = JSONArray(world.call("GET", "/drivers/commutes/${c.doraCommute}/verifications", c.dora))
        val start = (0 until checks.length()).map { checks.getJSONObject(it) }.first { it.getString("type") == "START" }
        assertEquals(1, start.getInt("status"))

        confirm(device, "trip_end_verification_layout", endTrip = true)
        assertTrue(device.waitFor { device.destination() == R.id.verificationPendingFragment })
        // The confirmed end finished the trip: it is in Dora's history now.
        assertEquals(1, JSONObject(world.call("GET", "/users/${c.dora.id}/driverTrips", c.dora)).getJSONObject("meta").getInt("total"))
        assertTrue("Trip verification sent" in device.texts())

        assertTrue(device.tap("Back to home"))
        assertTrue(device.waitFor { device.destination() == R.id.homeFragment })
    }

    /** Taps the card's confirm button, then answers with where Dora is, as the location provider would. */
    private fun confirm(device: Device, card: String, endTrip: Boolean) {
        val viewModel = ViewModelProvider(device.activity as FragmentActivity)[TripDetailsViewModel::class.java]
        var asked: TripGeolocationDataHolder? = null
        viewModel.tripDetailLiveData.observeForever { model -> model.startTripWithoutGeolocation?.let { asked = it } }
        val button = device.activity.findViewById<android.view.View>(
            device.activity.resources.getIdentifier(card, "id", device.activity.packageName)
        ).findViewById<android.view.View>(R.id.confirmation_text_button)
        assertTrue(button.performClick())
        assertTrue(device.waitFor { asked != null })
        val fix = Location("fused").apply { latitude = 40.4155; longitude = -3.7074 }
        assertEquals(endTrip, asked!!.endTrip)
        viewModel.driverVerificationRequest(asked!!.requestData as Trip, asked!!.verificationId, fix, asked!!.endTrip)
    }

    companion object {
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
