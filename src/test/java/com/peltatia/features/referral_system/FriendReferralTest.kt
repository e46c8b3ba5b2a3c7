/*
 * Checks the invite-a-friend screen. The user's invitation code is read from backend state, and
 * the screen is opened from the menu. The test then checks that the code was fetched and shown,
 * and that sharing starts a plain-text send intent carrying it.
 */
package com.peltatia.features.referral_system

import android.content.Intent
import com.peltatia.app.runningForTheClass
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.features.profile.expect
import com.peltatia.features.profile.newUser
import com.peltatia.features.profile.openFromMenu
import com.peltatia.features.profile.signIn
import com.peltatia.features.profile.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Inviting friends: the user's own invitation code, shared as text. */
@RunWith(RobolectricTestRunner::class)
class FriendReferralTest {

    @Test
    fun showsTheUsersCodeAndSharesIt() {
        val ana = backend.newUser("Ana")
        // The expected code is read under the state lock before signing in.
        val code = synchronized(backend.state) { backend.state.users.getValue(ana).invitationCode }
        val device = backend.signIn(ana)

        device.openFromMenu("iReferral")

        device.expect { device.destination() == R.id.referralSystemCodeGenerator && device.text("tv_user_code") == code }
        // The shown code must come from the invitation-codes request, which the log records.
        assertTrue(backend.log.any { it.startsWith("GET /users/$ana/invitationCodes ") })
        assertTrue(device.find("bt_share_user_code")!!.isEnabled)

        assertTrue(device.tap("Share my code"))

        // Robolectric records started activities, and nextStartedActivity returns the share
        // intent; it is a direct ACTION_SEND, not wrapped in a chooser.
        val shared = shadowOf(device.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("text/plain", shared.type)
        assertEquals("Join me on the app with my invitation code $code", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    companion object {
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
