/*
 * Drives the app's CountryStore and SessionStore directly through the dispatcher, with no screens,
 * and checks their state against one BackendStandIn shared by every test of the class through its
 * class rule. Each test first calls started() so HoopInitializers holds the Kodein graph and
 * dispatcher that the getters below read. Actions are dispatched, and Device.waitFor polls the
 * store state until the asynchronous answer lands as a Result. Failing paths added to the shared
 * backend are removed in a finally block, so later tests of the class see it working again.
 */
package com.peltatia.features.onboarding

import com.peltatia.app.runningForTheClass
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.common.domain.session.SessionController
import com.peltatia.core.domain.countries.CountryStore
import com.peltatia.core.domain.session.RequestAuthPhoneAction
import com.peltatia.core.domain.session.RequestClearOTPAction
import com.peltatia.core.domain.session.RequestOTPAction
import com.peltatia.core.domain.session.SessionStore
import com.peltatia.core.init.HoopInitializers
import com.peltatia.fluxy.Result
import com.peltatia.host.Device
import com.peltatia.host.startApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner

/** The store rules the onboarding screens rest on, on the app's own stores against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OnboardingStoresTest {

    /**
     * Set by started(); being lateinit, any use before that throws.
     */
    private lateinit var device: Device
    /**
     * Both getters read the singleton on each access rather than caching it, so a test sees the
     * graph of the app it just started; the !! throws if no app has been started.
     */
    private val kodein get() = HoopInitializers.instance!!.kodein
    private val dispatcher get() = HoopInitializers.instance!!.dispatcher!!

    /**
     * Must run first in each test, because startApp sets up HoopInitializers, which the getters
     * above depend on, and yields the Device whose waitFor polls the state.
     */
    private fun started() {
        device = startApp()
    }

    @Test
    fun aCountryListAnswerReplacesOnlyItsOwnList() {
        started()
        val store = kodein.direct.instance<CountryStore>()
        // Phone codes are fetched first and kept, so the later countries failure can be checked
        // not to touch them.
        dispatcher.dispatch(CountryStore.Action.RequestGetPhoneCodesList())
        assertTrue(device.waitFor { store.state.phoneCodesList is Result.Success })
        val phoneCodes = (store.state.phoneCodesList as Result.Success).value

        dispatcher.dispatch(CountryStore.Action.RequestGetCountriesList())

        assertTrue(device.waitFor { store.state.countriesList is Result.Success })
        // Only the countries the service operates in are offered; every country has a phone code.
        assertEquals(listOf("ES", "PT", "MX"), (store.state.countriesList as Result.Success).value.map { it.iso2 })
        // The phone code list is the wider of the two: six entries against three offered
        // countries.
        assertEquals(6, phoneCodes.size)

        // The backend answers this path with a failure until it is removed again; the finally
        // block removes it even if the wait fails, since the backend serves the whole class.
        backend.failingPaths += "/countries"
        try {
            dispatcher.dispatch(CountryStore.Action.RequestGetCountriesList())
            assertTrue(device.waitFor { store.state.countriesList is Result.Failure })
        } finally {
            backend.failingPaths -= "/countries"
        }
        // The failed request replaced only countriesList; phoneCodesList still holds the earlier
        // Success, equal to the list read before.
        assertEquals(phoneCodes, (store.state.phoneCodesList as Result.Success).value)
    }

    @Test
    fun theOneTimeCodeTellsLoginFromSignUpAndOnlyTheRightOneOpensASessionThatIsKept() {
        started()
        val store = kodein.direct.instance<SessionStore>()
        // newPhone gives an unused number, so tests sharing the backend never clash; only the
        // known number is registered as a user.
        val known = "+34${newPhone()}"
        backend.addUser(known, "Rosa")
        val fresh = "+34${newPhone()}"

        dispatcher.dispatch(RequestOTPAction(fresh))
        assertTrue(device.waitFor { store.state.otp is Result.Success })
        // isValidForLogin is false for a number with no account, which marks the sign-up path.
        assertFalse((store.state.otp as Result.Success).value.isValidForLogin)

        dispatcher.dispatch(RequestClearOTPAction())
        // The assertion has no wait, so the clear has to take effect within the dispatch call
        // itself.
        assertTrue(store.state.otp is Result.Empty)

        dispatcher.dispatch(RequestOTPAction(known))
        assertTrue(device.waitFor { store.state.otp is Result.Success })
        assertTrue((store.state.otp as Result.Success).value.isValidForLogin)
        // The code the backend issued for this number, read from the backend itself.
        val code = backend.lastOtp(known)!!

        // Sends a code that surely differs from the real one: if the real code is 123456, 654321
        // is sent, otherwise 123456.
        dispatcher.dispatch(RequestAuthPhoneAction(known, if (code == "123456") "654321" else "123456"))
        assertTrue(device.waitFor { store.state.auth is Result.Failure })
        val controller = kodein.direct.instance<SessionController>()
        // A failed auth stores nothing: retrieveAuth runs on Dispatchers.IO, blocking the test
        // until it returns, and finds no saved auth.
        assertNull(runBlocking(Dispatchers.IO) { controller.retrieveAuth() })

        dispatcher.dispatch(RequestAuthPhoneAction(known, code))
        assertTrue(device.waitFor { store.state.auth is Result.Success })
        val saved = runBlocking(Dispatchers.IO) { controller.retrieveAuth() }
        // The token in the store's Success state equals the one SessionController persisted, so
        // the session is saved and not only held in memory.
        assertEquals((store.state.auth as Result.Success).value.accessToken, saved?.accessToken)
    }

    companion object {
        /**
         * One backend for all tests of the class; runningForTheClass returns a class rule, which
         * JUnit applies once around the whole class.
         */
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
