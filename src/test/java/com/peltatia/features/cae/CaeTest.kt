package com.peltatia.features.cae

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.peltatia.app.runningForTheClass
import com.peltatia.backend.BackendStandIn
import com.peltatia.backend.State
import com.peltatia.core.R
import com.peltatia.features.profile.dialog
import com.peltatia.features.profile.dialogTexts
import com.peltatia.features.profile.findInDialog
import com.peltatia.features.profile.expect
import com.peltatia.features.profile.fillPersonalData
import com.peltatia.features.profile.newUser
import com.peltatia.features.profile.openFromMenu
import com.peltatia.features.profile.signIn
import com.peltatia.features.profile.tapInDialog
import com.peltatia.features.profile.text
import com.peltatia.features.profile.typeInDialog
import com.peltatia.host.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The CAE voucher screen, reached from the menu: its three status cards, the terms and activation. */
@RunWith(RobolectricTestRunner::class)
class CaeTest {

    /** The status line of a status card, by the card's view id. */
    private fun Device.cardStatus(card: String): String? =
        (find(card)?.findViewById<android.widget.TextView>(R.id.card_status_text))?.text?.toString()

    private fun Device.openCae() = also {
        openFromMenu("iCae")
        expect { destination() == R.id.caeFragment && cardStatus("car_data_form_layout") != null }
    }

    private fun user(userId: Int) = synchronized(backend.state) { backend.state.users.getValue(userId) }

    @Test
    fun voucherIsActivatedOnceTheThreeCardsAndTheTermsAreComplete() {
        val ana = backend.newUser("Ana", "Lopez")
        synchronized(backend.state) { user(ana).isVehicleOwner = true }
        val device = backend.signIn(ana)
        // home asked for notifications on the way in: the system's question shows over it, and the user declines
        device.seesDialogs = true
        assertEquals(listOf("Allow", "Don't allow"), device.texts().drop(1))
        assertTrue(device.texts().first().endsWith("post notifications?"))
        assertTrue(device.tap("Don't allow"))
        assertFalse(device.texts().contains("Don't allow"))
        device.seesDialogs = false
        device.openCae()

        device.expect { device.cardStatus("verification_form_layout") == "Incomplete" }
        assertEquals("Incomplete", device.cardStatus("personal_data_form_layout"))
        assertEquals("Incomplete", device.cardStatus("car_data_form_layout"))
        device.tap("terms_checkbox")
        assertTrue((device.find("terms_checkbox") as CheckBox).isChecked)
        assertFalse(device.find("activate_voucher_button")!!.isEnabled)

        // trip verification: the onboarding pages end with the request for location at all times
        openLocationRequest(device)
        assertEquals(listOf(ACCESS_FINE_LOCATION, POST_NOTIFICATIONS), device.answerPermissions(grant = true))
        assertEquals(listOf(ACCESS_BACKGROUND_LOCATION), device.answerPermissions(grant = true))
        device.expect { device.cardStatus("verification_form_layout") == "Complete" }
        assertFalse(device.find("activate_voucher_button")!!.isEnabled)

        // personal details, with the ID confirmation
        assertTrue(device.tap("Personal details"))
        device.fillPersonalData("Spain", "NIE", "X1234567L")
        assertTrue(device.tapInDialog("Save"))
        assertTrue(device.tapInDialog("Accept"))
        device.expect { device.cardStatus("personal_data_form_layout") == "Complete" }
        assertEquals("X1234567L", user(ana).nationalDocumentId)

        // vehicle details: an owner starts with the car fields open
        assertTrue(device.tap("Vehicle details"))
        device.expect { device.dialogTexts().contains("I do not have a car") }
        assertFalse((device.findInDialog("no_car_switch") as SwitchCompat).isChecked)
        assertTrue(device.typeInDialog("model_input", "Renault Clio"))
        assertTrue(device.typeInDialog("plate_input", "4321BCD"))
        assertTrue(device.typeInDialog("color_input", "Grey"))
        assertTrue(device.typeInDialog("sticker_input", "C"))
        assertTrue(device.tapInDialog("Save"))
        device.expect { device.cardStatus("car_data_form_layout") == "Complete" }
        val car = synchronized(backend.state) { backend.state.vehiclesOf(ana).single() }
        assertEquals(listOf("Renault Clio", "4321BCD", "Grey", "C"), listOf(car.model, car.plate, car.color, car.environment))

        device.expect { device.find("activate_voucher_button")!!.isEnabled }
        assertTrue(device.tap("Activate voucher"))

        device.expect { device.texts().contains("Your CAE voucher is active. The trips you share now count towards it.") }
        assertTrue(user(ana).isCAEBeneficiary == true)
        assertTrue(device.find("activate_voucher_button") == null)
    }

    @Test
    fun vehicleSheetRecordsThatTheUserHasNoCar() {
        val berta = backend.newUser("Berta", "Ruiz")
        val device = backend.signIn(berta).openCae()
        device.expect { device.cardStatus("car_data_form_layout") == "Incomplete" }

        assertTrue(device.tap("Vehicle details"))
        device.expect { device.dialogTexts().contains("I do not have a car") }
        val noCar = device.findInDialog("no_car_switch") as SwitchCompat
        val save = device.findInDialog("save_button")!!
        // someone who never said they own a car starts as having none, which can be saved as is
        device.expect { noCar.isChecked }
        assertTrue(save.isEnabled)
        // with a car, every field is needed
        assertTrue(device.tapInDialog("no_car_switch"))
        assertFalse(save.isEnabled)
        assertTrue(device.tapInDialog("no_car_switch"))
        assertTrue(device.tapInDialog("Save"))

        device.expect { device.dialog() == null && device.cardStatus("car_data_form_layout") == "Complete" }
        assertEquals(false, user(berta).isVehicleOwner)
        assertTrue(synchronized(backend.state) { backend.state.vehiclesOf(berta).isEmpty() })
    }

    @Test
    fun vehicleSheetShowsTheSavedStickerAndKeepsItOnSave() {
        val carla = backend.newUser("Carla", "Gil")
        val device = backend.signIn(carla).openCae()
        device.expect { device.cardStatus("car_data_form_layout") == "Incomplete" }
        // meanwhile her car, with the ECO sticker, is saved from another device
        synchronized(backend.state) {
            user(carla).isVehicleOwner = true
            with(backend.state) { State.Vehicle(nextId("vehicle"), carla, "Toyota Corolla", "9876XYS", "White", "ECO").also { vehicles[it.id] = it } }
        }

        assertTrue(device.tap("Vehicle details"))
        device.expect { (device.findInDialog("model_input") as? EditText)?.text?.toString() == "Toyota Corolla" }
        assertEquals("Eco", (device.findInDialog("sticker_input") as EditText).text.toString())
        // she corrects the plate and saves, leaving the sticker as it is
        assertTrue(device.typeInDialog("plate_input", "9876XYZ"))
        assertTrue(device.tapInDialog("Save"))

        device.expect { device.dialog() == null && device.cardStatus("car_data_form_layout") == "Complete" }
        val car = synchronized(backend.state) { backend.state.vehiclesOf(carla).single { it.plate == "9876XYZ" } }
        assertEquals(listOf("Toyota Corolla", "White", "ECO"), listOf(car.model, car.color, car.environment))
    }

    @Test
    fun refusingLocationClosesTheTripVerificationSheet() {
        val device = openCaeDecliningNotifications("Dora", "Sanz")
        device.expect { device.cardStatus("verification_form_layout") == "Incomplete" }

        openLocationRequest(device)
        assertEquals(listOf(ACCESS_FINE_LOCATION, POST_NOTIFICATIONS), device.answerPermissions(grant = false))

        // the user is not kept behind the sheet, and the card still waits for the permission
        device.expect { device.dialog() == null }
        assertEquals("Incomplete", device.cardStatus("verification_form_layout"))
        assertTrue(device.answerPermissions(grant = true).isEmpty())
    }

    @Test
    fun turningTheDeviceClosesTheOpenSheetAndKeepsTheScreen() {
        val device = openCaeDecliningNotifications("Eva", "Mora")

        for (card in listOf("Trip verification", "Personal details", "Vehicle details")) {
            assertTrue(device.tap(card))
            device.expect { device.dialog() != null }
            // the activity is built again from its saved state, sheet and pages included
            val turned = device.activity.also { it.recreate() }
            device.settle()
            device.activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
                .single { it !== turned && it.javaClass == turned.javaClass }
            device.expect { device.destination() == R.id.caeFragment && device.dialog() == null }
        }
        // each new activity asked again for notifications; then the sheet opened again has its pages
        while (device.answerPermissions(grant = false).isNotEmpty()) continue
        openLocationRequest(device)
        assertEquals(listOf(ACCESS_FINE_LOCATION, POST_NOTIFICATIONS), device.answerPermissions(grant = true))
    }

    /** Signs a new user in, declines home's question for notifications, which comes first, and opens CAE. */
    private fun openCaeDecliningNotifications(name: String, surname: String): Device =
        backend.signIn(backend.newUser(name, surname)).also {
            assertEquals(listOf(POST_NOTIFICATIONS), it.answerPermissions(grant = false))
            it.openCae()
        }

    /** Opens the trip verification onboarding and taps its last page's request for location. */
    private fun openLocationRequest(device: Device) {
        assertTrue(device.tap("Trip verification"))
        device.expect { device.dialogTexts().contains("Check the meeting points of your trips.") }
        device.seesDialogs = true
        repeat(4) { assertTrue(device.scroll("right")) }
        device.seesDialogs = false
        assertTrue(device.tapInDialog("Allow location access"))
    }

    companion object {
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
