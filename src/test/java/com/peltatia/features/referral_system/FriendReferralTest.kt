package com.peltatia.features.referral_system

import android.content.Intent
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.core.common.di.NetworkModule
import com.peltatia.features.profile.newUser
import com.peltatia.features.profile.openFromMenu
import com.peltatia.features.profile.signIn
import com.peltatia.features.profile.text
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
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
        val code = synchronized(backend.state) { backend.state.users.getValue(ana).invitationCode }
        val device = backend.signIn(ana)

        device.openFromMenu("iReferral")

        assertTrue(device.waitFor { device.destination() == R.id.referralSystemCodeGenerator && device.text("tv_user_code") == code })
        assertTrue(backend.log.any { it.startsWith("GET /users/$ana/invitationCodes ") })
        assertTrue(device.find("bt_share_user_code")!!.isEnabled)

        assertTrue(device.tap("Share my code"))

        val shared = shadowOf(device.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("text/plain", shared.type)
        assertEquals("Join me on the app with my invitation code $code", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    companion object {
        private val backend = BackendStandIn()

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            System.setProperty(NetworkModule.BASE_URL_PROPERTY, backend.start())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }
}
