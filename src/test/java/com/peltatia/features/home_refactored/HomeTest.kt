package com.peltatia.features.home_refactored

import android.net.Uri
import com.peltatia.app.runningForTheClass
import com.peltatia.app.openSignedIn
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.common.extensions.getSecondaryColour
import com.peltatia.core.features.home.onboardingverification.OnBoardingVerifyActivity
import com.peltatia.core.init.HoopConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** The logged-in user's home: the week's commutes, the profile, the status and what home asks of the user. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /** How far the test moved the stand-in's clock on: moved back after it, as the others plan their week from today. */
    private var advanced = 0L

    /**
     * Adds to the total before moving the clock. For example, advanceDays(3) records and moves 3 ×
     * 86,400,000 = 259,200,000 ms.
     */
    private fun advanceDays(days: Int) {
        advanced += days * DAY
        backend.advanceTime(days * DAY)
    }

    /**
     * advanced is an instance field, and JUnit makes a new instance per test, so this undoes only
     * the current test's moves. With no advance it moves by 0.
     */
    @After
    fun backToToday() = backend.advanceTime(-advanced)

    @Test
    fun theWeeksCommutesShowUnderTheirDaysWithTheAddressAliases() {
        val userId = backend.addUser("600200301", "Ana")
        val client = StandInClient(backend, userId)
        val work = client.addAddress("Calle Mayor 1, Madrid", 40.4168, -3.7038, type = "WORK")
        val campus = client.addAddress("Avenida Complutense, Madrid", 40.4480, -3.7280, alias = "Campus")
        // The passenger commute is nearer (two days) than the driver one (three), so the heading
        // order below tests sorting by day, not by creation order.
        val driverDay = dayAhead(3)
        val passengerDay = dayAhead(2)
        client.addDriverCommute(work, campus, driverDay, 12)
        client.addPassengerCommute(campus, work, passengerDay, 14)

        val device = openSignedIn(backend, userId)
        // Each commute reads its time, then its origin, then its destination.
        fun reads(day: LocalDate, vararg texts: String) = device.underDay(day).filter { it in texts } == texts.toList()

        // reads keeps only the listed texts under the day and compares them in order, so other
        // texts in between are ignored. The passenger row shows its window as two lines, 14:00 and
        // 14:30.
        assertTrue(device.texts().toString(), device.waitFor {
            reads(passengerDay, "14:00\n14:30", "Campus", "Work") && reads(driverDay, "12:00", "Work", "Campus")
        })
        // Exactly two matching headings, in screen order, with the passenger's day first.
        val days = device.texts().filter { isDayHeading(it, passengerDay) || isDayHeading(it, driverDay) }
        assertEquals("the nearer day first", 2, days.size)
        assertTrue(isDayHeading(days[0], passengerDay))
        // The greeting ends with the user's name; the text before the comma is not checked.
        assertTrue(device.texts().any { it.endsWith(", Ana") })
        // With only the seeded name and phone, completion is expected at 10%.
        assertTrue("Profile completed: 10%" in device.texts())
    }

    @Test
    fun aNewUserSeesAnEmptyWeekTheCaeOfferAndTheBackendsTheme() {
        val device = openSignedIn(backend, backend.addUser("600200314", "Rita"))

        assertTrue(device.waitFor { "No trips this week" in device.texts() })
        assertTrue("Activate your voucher and get rewarded for sharing trips." in device.texts())
        // The status's colours (sent without "#") become the theme, and its money settings the
        // prices' limits.
        assertTrue(device.waitFor { getSecondaryColour(device.activity) == backend.config.primaryColor })
        assertEquals("EUR", HoopConstants.moneyConfig?.currency)
    }

    @Test
    fun aCompleteProfileHidesTheCompletionAndABeneficiaryTheCaeOffer() {
        val userId = backend.addUser("600200315", "Olga")
        // Filling every counted field hides the completion line, and the beneficiary flag hides
        // the voucher offer. Both are set through the API before launch.
        StandInClient(backend, userId).completeProfileAsCaeBeneficiary()

        val device = openSignedIn(backend, userId)

        // Waits for the greeting and the empty week so the absence checks below run after home has
        // loaded. Otherwise they would pass before anything is shown.
        assertTrue(device.waitFor { device.texts().any { it.endsWith(", Olga") } && "No trips this week" in device.texts() })
        assertFalse(device.texts().toString(), device.texts().any { it.startsWith("Profile completed") })
        assertFalse("Activate your voucher and get rewarded for sharing trips." in device.texts())
    }

    @Test
    fun anOutdatedAppMustBeUpdated() {
        val app = RuntimeEnvironment.getApplication()
        // Set before openSignedIn so the app reads this version name from its first launch.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.9.1"
        val device = openSignedIn(backend, backend.addUser("600200316", "Hugo"))

        assertTrue(device.waitFor { "Update available" in device.textsOnTop() })
        assertTrue(device.tapOnTop("Update"))

        // nextStartedActivity takes the intent started by the Update tap. Its data must be the
        // store page for this package.
        val store = shadowOf(device.activity).nextStartedActivity
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=${app.packageName}"), store.data)
    }

    @Test
    fun aSharedTripAheadShowsTheVerificationOnboardingTheFirstTime() {
        // An accepted shared trip tomorrow, so it is still ahead when home opens.
        val (driverId, _) = backend.passengerAsksDriver("600200308", "600200309", dayAhead(1), accepted = true)

        val device = openSignedIn(backend, driverId)

        assertTrue(device.waitFor { "Verification required" in device.texts() })
        // The onboarding runs as a separate activity. Peeking leaves the intent queued so follow
        // can launch it.
        assertTrue(device.waitFor { shadowOf(device.activity).peekNextStartedActivity() != null })
        assertEquals(OnBoardingVerifyActivity::class.java.name,
            shadowOf(device.activity).peekNextStartedActivity().component?.className)
        device.follow()
        assertTrue(device.texts().toString(), "Verify your trips to confirm they took place." in device.texts())
        // Showing it once clears the first-time flag, so it is not shown again.
        assertFalse(PreferenceUtils(device.activity).getFirstTimeSeeingVerificationFeature())
    }

    @Test
    fun afterASharedTripTheDriverIsAskedToRateThePassenger() {
        val (driverId, _) = backend.passengerAsksDriver("600200310", "600200311", dayAhead(1), accepted = true)
        // Three days on, the trip set for tomorrow lies in the past, which is the state the rating
        // prompt needs.
        advanceDays(3)

        val device = openSignedIn(backend, driverId)

        assertTrue(device.waitFor { "How was your trip with Pilar?" in device.textsOnTop() })
    }

    @Test
    fun aPassengerWhoseTripPaymentFailedIsSentToPayIt() {
        // The passenger has no card, so the trip's charge fails when the trip ends.
        val (_, passengerId) = backend.passengerAsksDriver("600200312", "600200313", dayAhead(1), accepted = true)
        advanceDays(3)

        // The lambda names the payment error screen, not home, as where the launch is expected to
        // land.
        val device = openSignedIn(backend, passengerId) { it.destination() == R.id.errorPaymentMethodFragment }

        // The screen shows the failed payment, and stays.
        assertTrue(device.waitFor { device.texts().any { it.startsWith("The payment failed on ") } })
        assertEquals(R.id.errorPaymentMethodFragment, device.destination())
    }

    companion object {
        /**
         * Milliseconds in a day: 24 × 3,600,000 = 86,400,000. Because it is a Long, days * DAY is
         * computed in Long and does not overflow Int.
         */
        private const val DAY = 24 * 3600_000L
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
