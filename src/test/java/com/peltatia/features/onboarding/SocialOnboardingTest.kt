package com.peltatia.features.onboarding

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.peltatia.app.runningForTheClass
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.core.auth_providers.SocialAuthProvider.SocialInfo
import com.peltatia.core.features.onboarding.institution.InstitutionSelectorViewModel
import com.peltatia.features.onboarding.landing.LandingViewModel
import com.peltatia.host.Device
import com.peltatia.host.startApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Sign-in with a company account (MSAL/Okta) or Google/Facebook: the providers' own sign-in can't
 * run here, so each test goes as far as the provider lets it and then hands the app what the
 * provider delivers (a SocialInfo); the backend's social grant takes over from there.
 */
@RunWith(RobolectricTestRunner::class)
class SocialOnboardingTest {

    private val Device.screen: Fragment
        get() = ((activity as FragmentActivity).supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment)
            .childFragmentManager.fragments.first()

    private fun knownSocialUser(provider: String, token: String): Int {
        val userId = backend.addUser("+34${newPhone()}", "Elena")
        synchronized(backend.state) { backend.state.socialTokens["$provider|$token"] = userId }
        return userId
    }

    @Test
    fun aCompanyAccountOfAKnownUserLeadsHome() {
        knownSocialUser("azure", "token-known")
        val device = startApp()
        device.tap("bt_sign_in_microsoft")
        assertTrue(device.waitFor { device.destination() == R.id.institutionSelectorFragment })
        device.tap("btn_institution")
        device.tap("Mercadona")
        device.tap("bt_next")
        val institution = ViewModelProvider(device.screen)[InstitutionSelectorViewModel::class.java]

        // What MSAL's interactive sign-in hands back for a user the backend knows.
        institution.loginWithToken(SocialInfo("token-known", "oid-1", "azure", name = "Elena", surname = "Ruiz"), "client-1")

        assertTrue(device.waitFor { device.destination() == R.id.homeFragment })
        assertTrue(backend.log.any { it.startsWith("POST /oauth/token -> 200") })
    }

    @Test
    fun anUnknownCompanyAccountSignsUpByPhoneAndKeepsItsInfo() {
        val phone = newPhone()
        val device = startApp()
        device.tap("bt_sign_in_microsoft")
        assertTrue(device.waitFor { device.destination() == R.id.institutionSelectorFragment })
        device.tap("btn_institution")
        device.tap("Mercadona")
        device.tap("bt_next")
        val institution = ViewModelProvider(device.screen)[InstitutionSelectorViewModel::class.java]

        // The backend refuses the grant for an account it has never seen: the user signs up by phone.
        institution.loginWithToken(SocialInfo("token-new", "oid-2", "azure", name = "Nuria", surname = "Gil",
            email = "nuria@mercadona.example"), "client-1")
        device.pickCountry()
        device.requestCode(phone)
        device.enterCode(backend.lastOtp("+34$phone")!!)

        assertTrue(device.waitFor { device.step() == R.id.onboardingStepData })
        assertEquals("Nuria", (device.find("et_name") as TextView).text.toString())
        device.tap("et_birthday")
        device.pickDate(1990, 2, 5)
        device.tap("bt_next")

        val user = { synchronized(backend.state) { backend.state.userByPhone("+34$phone")!! } }
        assertTrue(device.waitFor { user().email != null })
        assertEquals(listOf("Nuria", "Gil", "nuria@mercadona.example"), user().run { listOf(name, surname, email) })
        assertEquals(listOf("azure" to "oid-2"), user().socialIds)
    }

    @Test
    fun aGoogleAccountOfAKnownUserLeadsHomeFromTheLanding() {
        knownSocialUser("google", "google-token")
        val device = startApp()
        val landing = ViewModelProvider(device.screen)[LandingViewModel::class.java]

        // The account GoogleAuth hands the landing screen once Google's sign-in has returned.
        landing.loginWithToken(SocialInfo("google-token", "g-1", "google", name = "Iker", surname = "Sanz"))

        assertTrue(device.waitFor { device.destination() == R.id.homeFragment })
    }

    companion object {
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
