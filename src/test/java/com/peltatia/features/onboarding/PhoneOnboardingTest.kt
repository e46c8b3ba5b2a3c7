/*
 * Runs the phone onboarding through the real screens under Robolectric, with a Device helper that
 * taps, types and polls, against a BackendStandIn shared by every test of the class. Each test
 * takes a fresh number from newPhone so users from other tests never collide, reads the one-time
 * code the backend issued through lastOtp, and checks both the screen the navigation reaches and
 * what the backend stored or logged. Backend state is read under synchronized(backend.state), so a
 * read does not interleave with other access to it. signedUpDevice and communityDevice build on
 * each other to bring a new user to a given step, so later tests start mid-flow.
 */
package com.peltatia.features.onboarding

import com.peltatia.app.runningForTheClass
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.core.domain.session.RequestDeleteSessionAction
import com.peltatia.core.features.main.MainHoopActivity
import com.peltatia.core.init.HoopInitializers
import com.peltatia.host.Device
import com.peltatia.host.startApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import utils.PreferenceUtil

/** The phone path of the onboarding, from the landing screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PhoneOnboardingTest {

    /**
     * A fresh install: the chat UI kit's preferences (a process-wide singleton that outlives each
     * test's app) hold no flag from an earlier company-account login, which skips the community step.
     */
    @Before
    fun freshChatPreferences() = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).clearPreferences()

    @Test
    fun signUpThenLogInWithTheCodeTheBackendSent() {
        val phone = newPhone()
        // The backend keys users and codes by the full number with the +34 prefix, as the lastOtp
        // call below shows.
        val device = startApp()
        device.openPhoneNumber()
        device.requestCode(phone)

        device.enterCode(backend.lastOtp("+34$phone")!!)

        // Reaching the profile data step marks a sign-up; the log confirms the backend created the
        // user with a 201.
        assertTrue(device.waitFor { device.step() == R.id.onboardingStepData })
        assertTrue(backend.log.any { it.startsWith("POST /users -> 201") })

        // The session ends as a logout ends it; the next start asks for the phone again.
        HoopInitializers.instance!!.dispatcher!!.dispatch(RequestDeleteSessionAction())
        device.settle()
        // A second MainHoopActivity is built in the same process; reaching the map means no
        // session survived the deletion.
        val again = Device(Robolectric.buildActivity(MainHoopActivity::class.java).setup().get())
        assertTrue(again.waitFor { again.destination() == R.id.map })
        again.openPhoneNumber()
        again.requestCode(phone)
        // The sign-up requests so far are counted after the code request, so any POST /users
        // during the login below would raise the count.
        val signUps = backend.log.count { it.startsWith("POST /users ") }

        again.enterCode(backend.lastOtp("+34$phone")!!)

        // The second code logs in to the existing user: the app goes home, and the equal count
        // shows no new user was posted.
        assertTrue(again.waitFor { again.destination() == R.id.homeFragment })
        assertEquals(signUps, backend.log.count { it.startsWith("POST /users ") })
    }

    /**
     * Reads the backend's user for a number under its lock; the !! fails the test when no user
     * exists for that number.
     */
    private fun user(phone: String) = synchronized(backend.state) { backend.state.userByPhone("+34$phone")!! }

    /** A new phone signed up through the app; the device then shows the profile data step. */
    private fun signedUpDevice(phone: String = newPhone()): Device {
        val device = startApp()
        device.openPhoneNumber()
        device.requestCode(phone)
        device.enterCode(backend.lastOtp("+34$phone")!!)
        // The wait makes every caller start on the data step with sign-up already done.
        assertTrue(device.waitFor { device.step() == R.id.onboardingStepData })
        return device
    }

    @Test
    fun profileDataThenCommunityCodeThenFriendCodeEndsOnTheRoutine() {
        // addUser returns the user id, which the invitedBy check below compares against.
        val friend = backend.addUser(newPhone(), "Marta")
        val friendCode = synchronized(backend.state) { backend.state.user(friend).invitationCode }
        // A community whose code, ACME2024, is typed in the dialog below.
        backend.addDomain("Acme", "ACME2024", "acme.example")
        val phone = newPhone()
        val device = signedUpDevice(phone)

        device.type("et_name", "Lucía")
        device.tap("et_birthday")
        // pickDate takes a zero-based month, as Calendar does: month 2 is March, so the backend
        // stores 1990-03-05.
        device.pickDate(1990, 2, 5)
        device.tap("bt_next")

        assertTrue(device.waitFor { device.step() == R.id.verifyDomain })
        // Tapping Next saved the profile before moving on: the backend already holds the name and
        // birthdate.
        assertEquals("Lucía", user(phone).name)
        assertEquals("1990-03-05", user(phone).birthdate)

        device.tap(device.activity.getString(R.string.onboarding_validation_select_code))
        device.typeInDialog(R.id.text_input_edit_text, "ACME2024")
        device.tapInDialog(R.id.send_button)

        assertTrue(device.waitFor { device.step() == R.id.onboardingStepFriendReferral })
        // The code linked the user to a domain on the backend; only its presence is checked, not
        // its id.
        assertTrue(user(phone).domainId != null)

        device.type("et_friend_code", friendCode)
        device.tap("bt_validation_code")

        assertTrue(device.waitFor { device.step() == R.id.onboardingStepResumeRoutine })
        // The friend's invitation code set invitedBy to the friend's user id.
        assertEquals(friend, user(phone).invitedBy)

        device.tap("bt_end")

        assertTrue(device.waitFor { device.destination() == R.id.routine })
    }

    @Test
    fun aNewUserJoinsAnAreaSkipsTheFriendCodeAndCreatesTheRoutineByTapsAlone() {
        val phone = newPhone()
        val device = startApp().apply { seesDialogs = true }
        device.openPhoneNumber()
        device.type("et_phone", phone)

        // "Next" waits for the terms: a tap on it sends nothing, a tap on the box ticks it.
        assertEquals(Device.Tap.DISABLED, device.touch("bt_next"))
        // No code was issued: the disabled Next sent no OTP request for this number.
        assertEquals(null, backend.lastOtp("+34$phone"))
        assertTrue(device.tap("cb_terms"))
        // The tap sits inside waitFor because Next is enabled only once the ticked box is
        // processed; the poll retries until the tap lands and the validation step shows.
        assertTrue(device.waitFor { device.tap("bt_next") && device.step() == R.id.onboardingStepValidation })
        // The resend label counts down: the regex allows any non-word character between Resend and
        // in, and any number of seconds. The texts go in the failure message.
        assertTrue(device.texts().toString(), device.texts().any { Regex("Resend\\Win \\d+ seconds").matches(it) })
        device.enterCode(backend.lastOtp("+34$phone")!!)
        assertTrue(device.waitFor { device.step() == R.id.onboardingStepData })
        // Next with the name empty: a bubble under the field says it is required; a touch on the field
        // reaches it beneath the bubble, which goes away.
        val required = device.activity.getString(R.string.common_field_obligatory_alert)
        device.tap("bt_next")
        assertTrue(device.texts().contains(required))
        assertTrue(device.type("et_name", "Lucía"))
        assertFalse(device.texts().contains(required))
        device.tap("et_birthday")
        device.pickDate(1990, 2, 5)
        device.tap("bt_next")
        assertTrue(device.waitFor { device.step() == R.id.verifyDomain })

        // The Las Rozas community is joined by one tap on its option, with no code typed.
        assertTrue(device.tap(device.activity.getString(R.string.onboarding_domain_las_rozas)))

        assertTrue(device.waitFor { device.step() == R.id.onboardingStepFriendReferral })
        assertEquals("1990-03-05", user(phone).birthdate)
        // The joined domain is found by the user's domainId; single fails if no domain, or more
        // than one, has that id.
        assertEquals("LASROZAS24S", synchronized(backend.state) { backend.state.domains.single { it.id == user(phone).domainId }.code })
        // Skipping the friend code still leads to the routine summary.
        device.tap(device.activity.getString(R.string.onboarding_friend_no_code))
        assertTrue(device.waitFor { device.step() == R.id.onboardingStepResumeRoutine })
        device.tap(device.activity.getString(R.string.onboarding_resume_routine_button))
        assertTrue(device.waitFor { device.destination() == R.id.routine })
    }

    /** A new user past the profile data step, on the community screen. */
    private fun communityDevice(phone: String): Device {
        val device = signedUpDevice(phone)
        device.type("et_name", "Lucía")
        device.tap("et_birthday")
        device.pickDate(1990, 2, 5)
        device.tap("bt_next")
        assertTrue(device.waitFor { device.step() == R.id.verifyDomain })
        return device
    }

    @Test
    fun aWorkEmailIsVerifiedOrExplainedAndTheWaitingListKeepsThePreferences() {
        backend.addDomain("Umbrella", "UMB", "umbrella.example")
        val phone = newPhone()
        val device = communityDevice(phone).apply { seesDialogs = true }

        device.tap(device.activity.getString(R.string.onboarding_domain_waiting_list))
        assertTrue(device.waitFor { device.step() == R.id.waitingListFragment })
        // The empty field is named on the screen by its hint and id, as a user finds it to type.
        assertTrue(device.texts(names = true).contains("Postal code (field editText_postal_code)"))
        device.type("editText_postal_code", "28001")
        // Joining waits for both choices; a tap on an option's label picks the radio button beside it.
        assertEquals(Device.Tap.DISABLED, device.touch("button_join"))
        assertTrue(device.tap(device.activity.getString(R.string.waiting_list_driver)))
        assertTrue(device.tap(device.activity.getString(R.string.waiting_list_find_people)))
        device.tap("button_join")

        assertTrue(device.waitFor { device.step() == R.id.verifyDomain })
        // The preferences are copied with toMap while the lock is held, so the checks below read a
        // snapshot: the driver option maps to driver and the find-people option to
        // userLookingForCarpool.
        val prefs = synchronized(backend.state) { user(phone).preferences.toMap() }
        assertEquals("28001", prefs["postalCode"])
        assertEquals("driver", prefs["role"])
        assertEquals("userLookingForCarpool", prefs["shareReason"])
        // Polled, since the confirmation may show only after the return to the community step.
        assertTrue(device.waitFor { device.activity.getString(R.string.waiting_list_confirmation_notification) in device.texts() })

        // The back key closes the e-mail sheet.
        device.tap(device.activity.getString(R.string.onboarding_validation_select_mail))
        // The sheet counts as a shown dialog until back closes it; the community step stays in
        // place behind it.
        assertTrue(shownDialog() != null)
        device.back()
        assertEquals(null, shownDialog())
        assertEquals(R.id.verifyDomain, device.step())

        device.tap(device.activity.getString(R.string.onboarding_validation_select_mail))
        // An address under no known domain, so the informative screen shows its not-valid variant.
        device.typeInDialog(R.id.text_input_edit_text, "lucia@elsewhere.example")
        device.tapInDialog(R.id.send_button)

        assertTrue(device.waitFor { device.step() == R.id.emailInformativeScreen })
        assertTrue(device.texts().contains(device.activity.getString(R.string.onboarding_validation_send_mail_no_valid_title)))
        device.tap("back_button")
        assertTrue(device.waitFor { device.step() == R.id.verifyDomain })

        device.tap(device.activity.getString(R.string.onboarding_validation_select_mail))
        // umbrella.example matches the domain added at the start, so the backend stores the e-mail
        // and the sent variant shows.
        device.typeInDialog(R.id.text_input_edit_text, "lucia@umbrella.example")
        device.tapInDialog(R.id.send_button)

        assertTrue(device.waitFor { device.step() == R.id.emailInformativeScreen })
        assertTrue(device.texts().contains(device.activity.getString(R.string.onboarding_validation_send_mail_title)))
        assertEquals("lucia@umbrella.example", user(phone).email)
        device.tap("continue_button")
        assertTrue(device.waitFor { device.step() == R.id.onboardingStepFriendReferral })
        device.tap("bt_no_code")
        assertTrue(device.waitFor { device.step() == R.id.onboardingStepResumeRoutine })
    }

    @Test
    fun aWrongCodeNeitherLogsInNorSignsUp() {
        val known = newPhone()
        // The number is registered, so its wrong code goes through the login grant and is refused
        // there.
        backend.addUser("+34$known", "Pablo")
        // Built directly rather than with startApp, keeping the controller so the screen can be
        // paused and stopped later.
        val screen = Robolectric.buildActivity(MainHoopActivity::class.java).setup()
        val device = Device(screen.get())
        assertTrue(device.waitFor { device.destination() == R.id.map })
        device.openPhoneNumber()
        device.requestCode(known)

        device.enterCode(wrong(backend.lastOtp("+34$known")!!))

        // The token request fails with 400; the app shows the generic error and stays on code
        // entry.
        assertTrue(device.waitFor { backend.log.any { it.startsWith("POST /oauth/token -> 400") } })
        assertTrue(device.waitFor { device.activity.getString(R.string.common_error_message) in device.snackbars() })
        assertEquals(R.id.onboardingStepValidation, device.step())

        // A new phone on a new screen (the first one goes to the background, as on a device): the
        // sign-up is refused and the error the backend gave is shown.
        screen.pause().stop()
        val fresh = newPhone()
        val other = Device(Robolectric.buildActivity(MainHoopActivity::class.java).setup().get())
        other.openPhoneNumber()
        other.requestCode(fresh)

        other.enterCode(wrong(backend.lastOtp("+34$fresh")!!))

        // For a new number the refusal comes from the sign-up, and the snackbar carries the
        // backend's error key.
        assertTrue(other.waitFor { other.snackbars().any { "the_one_time_code_is_invalid" in it } })
        assertEquals(R.id.onboardingStepValidation, other.step())
        // The refused sign-up created no user on the backend.
        assertEquals(null, synchronized(backend.state) { backend.state.userByPhone("+34$fresh") })
    }

    /**
     * Changes every digit so the code surely differs: 9 wraps to 0 and the rest go up by one, so
     * 123459 becomes 234560.
     */
    private fun wrong(code: String) = code.map { if (it == '9') '0' else it + 1 }.joinToString("")

    @Test
    fun theLocalCountriesAreOfferedWhenTheBackendCannotListThem() {
        // While /countries fails, the selector still offers countries such as Mexico and Colombia;
        // the finally block clears the failure for the other tests of the class.
        backend.failingPaths += "/countries"
        try {
            val device = startApp()
            device.tap("bt_sign_in_phone")
            assertTrue(device.waitFor { device.destination() == R.id.countrySelectorFragment })
            device.tap("et_country")

            // Rows end with the country name, so endsWith matches whatever precedes it in the row.
            assertTrue(device.waitFor { device.texts().any { it.endsWith("Mexico") } })
            assertTrue(device.texts().any { it.endsWith("Colombia") })
            assertTrue(device.tapRow("Mexico"))
            // Tapping the row stores the chosen country in PreferenceUtils, read back here by its
            // id.
            assertEquals(143, com.peltatia.core.common.extensions.PreferenceUtils(device.activity).getSelectedCountry()?.id)
            device.tap("bt_next")
            assertTrue(device.waitFor { device.destination() == R.id.phoneNumberFragment })
        } finally {
            backend.failingPaths -= "/countries"
        }
    }

    @Test
    fun aSignUpLinkPicksTheCountryAndFillsThePhone() {
        // The link's query carries the country, phone number and phone code; it reaches the
        // activity as the ACTION_VIEW intent that starts it.
        val link = "peltatia://signup?countryCode=PT&phoneNumber=912345678&phoneCode=351"
        val device = Device(Robolectric.buildActivity(MainHoopActivity::class.java,
            android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link))).setup().get())
        assertTrue(device.waitFor { device.destination() == R.id.map })

        device.tap("bt_sign_in_phone")

        // The country from the link becomes the selected one once the phone sign-in opens; polled
        // rather than read at once.
        assertTrue(device.waitFor { com.peltatia.core.common.extensions.PreferenceUtils(device.activity).getSelectedCountry()?.iso2 == "PT" })
        device.tap("bt_next")
        assertTrue(device.waitFor { device.destination() == R.id.phoneNumberFragment })
        assertEquals("912345678", (device.find("et_phone") as android.widget.TextView).text.toString())
        // The prefix field ends with the phone code taken from the link.
        assertTrue(device.waitFor { (device.find("et_prefix") as android.widget.TextView).text.endsWith("+351") })
    }

    @Test
    fun theBirthdayPickerRefusesDaysUnderSixteenYearsAgo() {
        val device = signedUpDevice()
        // The boundary date the picker is expected to end on.
        val sixteen = java.util.Calendar.getInstance().apply { add(java.util.Calendar.YEAR, -16) }

        device.tap("et_birthday")

        val picker = (shownDialog() as android.app.DatePickerDialog).datePicker
        // maxDate is in milliseconds; only year and day of year are compared, since the two
        // calendars were made at different moments.
        val max = java.util.Calendar.getInstance().apply { timeInMillis = picker.maxDate }
        assertEquals(sixteen[java.util.Calendar.YEAR], max[java.util.Calendar.YEAR])
        assertEquals(sixteen[java.util.Calendar.DAY_OF_YEAR], max[java.util.Calendar.DAY_OF_YEAR])
        // The picker opens on the boundary date, and picking it must be accepted and shown as
        // dd/MM/yyyy; Calendar months are zero-based, hence the +1, so a fifth of March shows as
        // 05/03.
        device.pickDate(picker.year, picker.month, picker.dayOfMonth)
        val text = (device.find("et_birthday") as android.widget.TextView).text.toString()
        assertEquals(String.format("%02d/%02d/%d", sixteen[java.util.Calendar.DAY_OF_MONTH],
            sixteen[java.util.Calendar.MONTH] + 1, sixteen[java.util.Calendar.YEAR]), text)
    }

    companion object {
        /**
         * One backend for all tests of the class; the class rule from runningForTheClass is
         * applied once around the whole class.
         */
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
