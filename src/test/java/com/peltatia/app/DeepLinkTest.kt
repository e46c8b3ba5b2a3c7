package com.peltatia.app

import android.content.Intent
import android.net.Uri
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.features.main.MainHoopActivity
import com.peltatia.host.Device
import com.peltatia.host.startApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** peltatia:// links that open the app: kept through the login, and handed over as an extra. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aLinkOpenedBeforeLoginOpensItsScreenAfterIt() {
        startApp()
        val link = "peltatia://commutes?mode=PASSENGER&commuteId=12"
        val loggedOut = open(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        assertTrue(loggedOut.waitFor { loggedOut.destination() == R.id.map })
        // Signed out, the app stays on the map and stores the pair (false, link); the sign-up test
        // below stores true instead.
        assertEquals(false to link, PreferenceUtils(app).getDeepLink())

        val ana = backend.addUser("600400100", "Ana")
        // The predicate makes sign-in wait until the stored link has opened the trip details
        // screen.
        val device = openSignedIn(backend, ana) { it.destination() == R.id.tripDetailsFragment }

        assertEquals(12, device.navController.currentBackStackEntry?.arguments?.getInt("commuteId"))
        // Once followed, the stored link is cleared to (false, null).
        assertEquals(false to null, PreferenceUtils(app).getDeepLink())
        assertTrue(device.waitFor {
            segmentEvents().any {
                // The Segment event carries the user id as a number and the link's query
                // parameters as strings, so commuteId is compared as "12".
                it.optString("event") == "Tracked Link Opened" && it.getJSONObject("properties").optInt("userId") == ana &&
                    it.getJSONObject("properties").getJSONObject("parameters").optString("commuteId") == "12"
            }
        })
    }

    @Test
    fun aLinkOpensItsScreenOnceAndTheOpenAppFollowsTheLinkExtraWhetherAStringOrAUri() {
        startApp()
        openSignedIn(backend, backend.addUser("600400200", "Ana"))
        val opened = open(Intent(Intent.ACTION_VIEW, Uri.parse("peltatia://commutes?mode=DRIVER&commuteId=2")))
        assertEquals(2, opened.navController.currentBackStackEntry?.arguments?.getInt("commuteId"))
        // The screen below is not another trip details screen, so the link put the screen on the
        // back stack only once.
        assertTrue(opened.navController.previousBackStackEntry?.destination?.id != R.id.tripDetailsFragment)

        // The open app (a single task) gets the links as new intents.
        val main = Robolectric.buildActivity(MainHoopActivity::class.java).setup()
        val device = Device(main.get()).also { it.settle() }
        // As the push service puts it: a String.
        main.newIntent(Intent().putExtra(MainHoopActivity.LINK_KEY, "peltatia://commutes?mode=DRIVER&commuteId=3"))
        assertTrue(device.waitFor { device.navController.currentBackStackEntry?.arguments?.getInt("commuteId") == 3 })
        // As the notifications screen puts it: a Uri.
        main.newIntent(Intent().putExtra(MainHoopActivity.LINK_KEY, Uri.parse("peltatia://commutes?mode=DRIVER&commuteId=4")))
        // The Uri extra under the same LINK_KEY is followed just like the String one.
        assertTrue(device.waitFor { device.navController.currentBackStackEntry?.arguments?.getInt("commuteId") == 4 })
    }

    @Test
    fun aSignUpLinkOpenedBeforeLoginIsKeptForTheOnboardingAndNotFollowed() {
        startApp()
        val link = "peltatia://signup?phoneNumber=600400300&phoneCode=34"
        val loggedOut = open(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        assertTrue(loggedOut.waitFor { loggedOut.destination() == R.id.map })

        // The sign-up link is stored with true and not navigated to; the screen stays on the map.
        assertEquals(true to link, PreferenceUtils(app).getDeepLink())
    }

    private fun open(intent: Intent): Device =
        Device(Robolectric.buildActivity(MainHoopActivity::class.java, intent).setup().get()).also { it.settle() }

    companion object {
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
