package com.peltatia.features.home_refactored

import com.peltatia.app.runningForTheClass
import com.peltatia.app.navController
import com.peltatia.app.openSignedIn
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.host.Device
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The debug screens: the fake home and the pickers' harness. The graph has them, but no screen
 * leads there, so the tests go to them by their destination ids.
 */
@RunWith(RobolectricTestRunner::class)
class FakeScreensTest {

    private fun Device.open(destination: Int) {
        navController.navigate(destination)
        settle()
    }

    @Test
    fun theFakeHomeShowsTheSessionsUserAndOpensTheRoutine() {
        val userId = backend.addUser("600500601", "Teo", surname = "Gil")
        val device = openSignedIn(backend, userId)

        device.open(R.id.fakeHomeFragment)

        assertTrue(device.texts().toString(), device.waitFor {
            device.texts().containsAll(listOf("Id: $userId", "Name: Teo", "Surname: Gil"))
        })
        assertTrue(device.tap("Routine"))
        assertTrue(device.waitFor { device.destination() == R.id.routine })
    }

    @Test
    fun thePickersHarnessLoadsTheRolePicker() {
        val device = openSignedIn(backend, backend.addUser("600500602", "Ines"))
        // The harness shows the picker alone, inside its own screen: the routine flow's first-time
        // notice, which the picker opens through the flow's navigation, is taken as seen.
        PreferenceUtils(device.activity).setFirstTimeSeeingCommuteCreation()
        device.open(R.id.fakeTypeOfUserFragment)

        assertTrue(device.tap("Mode"))

        assertTrue(device.texts().toString(), device.waitFor { "How do you want to travel?" in device.texts() })
    }

    companion object {
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
