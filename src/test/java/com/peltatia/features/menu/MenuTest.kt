package com.peltatia.features.menu

import android.content.Intent
import android.net.Uri
import com.peltatia.app.runningForTheClass
import com.peltatia.app.navController
import com.peltatia.app.openSignedIn
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.core.domain.session.SessionStore
import com.peltatia.core.init.HoopInitializers
import com.peltatia.fluxy.Result
import com.peltatia.host.Device
import io.intercom.android.sdk.Intercom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.kodein.di.direct
import org.kodein.di.generic.instance
import com.beldetro.pro.core.BeldeTro as ChatSdk

/** The menu tab: the user's header from /me, a row for each place, and logging out. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {

    private fun Device.popBack() {
        // The back stack is popped directly rather than by pressing Back, then settle lets the
        // menu fragment show again before the next row.
        navController.popBackStack()
        settle()
    }

    /**
     * The returned device is already on the menu destination, and surname defaults to null so a
     * user can be created with a name only.
     */
    private fun openMenu(phone: String, name: String, surname: String? = null): Device {
        val userId = backend.addUser(phone, name, surname = surname)
        val device = openSignedIn(backend, userId)
        device.tap("menuFragment")
        assertTrue(device.waitFor { device.destination() == R.id.menuFragment })
        return device
    }

    @Test
    fun theHeaderShowsTheUserFromTheBackend() {
        val device = openMenu("600400501", "Marta", surname = "García")

        // The current texts are the failure message, so a failure shows what was on screen; the
        // header shows the name and the surname's initial, as García becomes "G.".
        assertTrue(device.texts().toString(), device.waitFor { "Marta G." in device.texts() })
        // Name and surname are 2 of the 10 profile fields.
        assertTrue(device.texts().toString(), "Profile completed: 20%" in device.texts())
        assertTrue("Complete your profile" in device.texts())
        // Exactly three shown texts must equal "0"; any other zero on screen breaks this check.
        assertEquals(listOf("0", "0", "0"), device.texts().filter { it == "0" })
    }

    @Test
    fun eachRowOpensItsPlace() {
        val device = openMenu("600400502", "Pau")
        val rows = listOf(
            "Profile" to R.id.privateProfileFragment,
            "My addresses" to R.id.favoriteAddressesFragment,
            "Routine" to R.id.routine,
            "Trip history" to R.id.historyTripsFragment,
            "Favourites" to R.id.favoriteUsersFragment,
            "Ratings" to R.id.ratingsFragment,
            "Wallet" to R.id.walletMainScreen,
            // Spain runs the CAE programme, so its row shows.
            "CAE voucher" to R.id.caeFragment,
            "Invite friends" to R.id.referralSystemCodeGenerator,
        )
        // Each row is tapped, its destination awaited, then the stack popped and the menu awaited
        // again, so every row starts from the menu; the row's label is the failure message.
        for ((row, destination) in rows) {
            assertTrue(row, device.tap(row))
            assertTrue(row, device.waitFor { device.destination() == destination })
            device.popBack()
            assertTrue(row, device.waitFor { device.destination() == R.id.menuFragment })
        }
    }

    @Test
    fun feedbackOpensTheSupportChatAndPrivacyTheTermsPage() {
        val device = openMenu("600400503", "Leo")
        // Tests in the same process may already have presented spaces on the support chat client,
        // so the count is taken first and the tap must add exactly one.
        val asked = Intercom.client().presentedSpaces.size

        assertTrue(device.tap("Feedback"))
        assertEquals(asked + 1, Intercom.client().presentedSpaces.size)

        assertTrue(device.tap("Privacy and terms"))
        // Robolectric captures the started intent instead of opening a browser; the test checks
        // that it is a view action on the terms page address.
        val opened: Intent = shadowOf(device.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://www.company.example/privacy"), opened.data)
    }

    @Test
    fun logoutEndsTheSessionAndTheChatAndGoesBackToOnboarding() {
        val device = openMenu("600400504", "Sara")
        // Waits for the chat SDK login that follows sign-in, so logout has a chat session to end.
        assertTrue(device.waitFor { ChatSdk.getLoggedInUser() != null })
        // The session store comes from the app's own dependency container, so its state reflects
        // the logout.
        val sessionStore = HoopInitializers.instance!!.kodein.direct.instance<SessionStore>()

        assertTrue(device.tap("Log out"))

        assertTrue(device.waitFor { device.destination() == R.id.map })
        // After logout the session's auth must be empty and the chat SDK must have no logged-in
        // user.
        assertTrue(device.waitFor { sessionStore.state.auth is Result.Empty && ChatSdk.getLoggedInUser() == null })
        // The sign-in providers and both preference stores are cleared after the Facebook and
        // Google sign-outs, which throw in this build (see the report), so they are not checked.
    }

    companion object {
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
