package com.peltatia.features.routine

import android.Manifest
import android.app.Service
import android.net.Uri
import android.os.Looper
import com.peltatia.app.runningForTheClass
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.features.geolocation.GeolocationService
import com.peltatia.host.DeviceLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Live tracking of a trip in progress: the service sends the device's positions on its own clock. */
@RunWith(RobolectricTestRunner::class)
class GeolocationServiceTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** A driver routine of [session]'s user with its next trip, leaving in ten minutes; the trip's id. */
    private fun Session.tripAsDriver(): Int {
        val home = address("Home", "Puerta del Sol 1", 40.4168, -3.7038, "HOME")
        val work = address("Work", "Calle de Agustin de Foxa 25", 40.4722, -3.6825, "WORK")
        val commute = (api("POST", "/drivers/commutes", """{"originId":$home,"destinationId":$work,
            "leavesAt":"2026-12-21T08:00:00+01:00","availableSeats":3,"price":150,"timezone":"$MADRID",
            "isRecurrent":1,"currency":"EUR"}""") as Map<*, *>)["id"].let { (it as Number).toInt() }
        val state = backend.state
        return synchronized(state) { state.tripFor(state.commute(commute, true), backend.now + 10 * 60_000L).id }
    }

    private fun grantTrackingPermissions() = shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        Manifest.permission.POST_NOTIFICATIONS,
    )

    /** Starts the service; with [scope], its sending loop runs there instead of on its own. */
    private fun start(userId: Int, tripId: Int, scope: CoroutineScope? = null) = Robolectric.buildService(
        GeolocationService::class.java, GeolocationService.newIntent(app, userId, tripId, "DRIVER")
    ).create().apply {
        if (scope != null) GeolocationService::class.java.getDeclaredField("serviceScope").apply { isAccessible = true }.set(get(), scope)
    }.startCommand(0, 1).get()

    @Test
    fun trackingNeedsTheLocationPermissionsAndItsNotificationLeadsToTheTrip() {
        val session = backend.signIn("600500001", "Raul")
        val tripId = session.tripAsDriver()

        val refused = start(session.userId, tripId)
        assertNull(shadowOf(refused).lastForegroundNotification)

        grantTrackingPermissions()
        val service = start(session.userId, tripId)
        val notification = shadowOf(service).lastForegroundNotification!!
        assertEquals("Sending your location", notification.extras.getString("android.title"))
        val link = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(Uri.parse("peltatia://commutes?mode=DRIVER&commuteId=$tripId"), link.data)

        // Finishing with nothing to send stops the service without another call.
        GeolocationService.instance!!.finishGeolocation()
        assertTrue(session.device.waitFor { shadowOf(service).isStoppedBySelf })
        assertTrue(backend.log.none { it.contains("/driverTrips/$tripId/track") })
    }

    @Test
    fun theBatchesCarryTheDevicesPositionUntilTheTripIsFinished() {
        val session = backend.signIn("600500002", "Noa")
        val tripId = session.tripAsDriver()
        val trip = synchronized(backend.state) { backend.state.trips.getValue(tripId) }
        grantTrackingPermissions()

        // The loop runs on the main looper, whose clock the test moves, instead of waiting in real time.
        val service: Service = start(session.userId, tripId, CoroutineScope(Dispatchers.Main + SupervisorJob()))
        // Where the driver is, as the device's location provider reports it.
        DeviceLocation.moveTo(40.4168, -3.7038)

        // The first batch goes out 30 s after the start, with the position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue(session.device.waitFor { synchronized(backend.state) { trip.tracks.isNotEmpty() } })
        val fix = synchronized(backend.state) { trip.tracks.single().second }
        assertEquals(listOf(40.4168, -3.7038), listOf(fix["lat"], fix["lng"]))

        // The trip is over: the next send stops the tracking.
        synchronized(backend.state) { backend.state.settleTrip(trip) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue(session.device.waitFor { shadowOf(service).isStoppedBySelf })
        assertTrue(backend.log.any { it.startsWith("PUT /users/${session.userId}/driverTrips/$tripId/track -> 422") })
    }

    companion object {
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
