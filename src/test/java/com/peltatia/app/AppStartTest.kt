/*
 * Starts the app against a backend that runs once for the class and waits until navigation reaches
 * the map destination.
 */
package com.peltatia.app

import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.host.startApp
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartReachesTheLandingScreen() {
        val device = startApp()

        assertTrue(device.waitFor { device.destination() == R.id.map })
    }

    companion object {
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
