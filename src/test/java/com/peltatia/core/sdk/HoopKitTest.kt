/*
 * Builds HoopKit the way a host app would, with the client id, a secret, a token issued by the
 * backend and a provider name, then launches it from a plain Activity. The launch test waits for
 * the host screen to start an activity, follows it and expects the home destination. After
 * destroy, launch must throw IllegalStateException.
 */
package com.peltatia.core.sdk

import android.app.Activity
import com.peltatia.app.runningForTheClass
import com.peltatia.BuildConfig
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.host.Device
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A host app embedding the core: HoopKit is built, then launched from the host's own screen. */
@RunWith(RobolectricTestRunner::class)
class HoopKitTest {

    /**
     * A bare Activity plays the host app's own screen; its application context is what the builder
     * receives.
     */
    private val hostScreen: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun builder(token: String) =
        HoopKit.Builder(hostScreen.applicationContext, BuildConfig.CLIENT_ID, CLIENT_SECRET, token, PROVIDER)

    @Test
    fun launchWithTheHostsTokenLogsInThroughTheBackendAndOpensHome() {
        val userId = backend.addUser("600100200", "Ana")
        val hoopKit = builder(backend.issueSdkToken(userId, PROVIDER)).build()

        hoopKit.launch(hostScreen)

        val device = Device(hostScreen)
        // The launch is asynchronous: the test waits until the host screen has started an activity
        // before following it.
        assertTrue(device.waitFor { shadowOf(hostScreen).peekNextStartedActivity() != null })
        device.follow()
        assertTrue(device.waitFor { device.destination() == R.id.homeFragment })
    }

    @Test
    fun launchAfterDestroyThrows() {
        // The token is never sent anywhere here, because destroy comes before any launch.
        val hoopKit = builder("any").build()
        hoopKit.destroy()

        assertThrows(IllegalStateException::class.java) { hoopKit.launch(hostScreen) }
    }

    companion object {
        private const val CLIENT_SECRET = "YOUR_API_KEY"
        private const val PROVIDER = "host"
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
