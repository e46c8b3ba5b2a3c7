/*
 * Checks the signed-in user's private profile screen from end to end. Each test creates users on a
 * BackendStandIn shared by the class, signs one in, opens the profile from the menu, then edits
 * through dialogs and compares the shown texts with what the backend stored. Device.expect and
 * waitFor poll until a condition holds, so each check after a save waits for the screen to reload
 * rather than reading it at once. Backend users are fetched under synchronized(backend.state), and
 * user returns the backend's own object, so its fields reflect later saves.
 */
package com.peltatia.features.profile

import android.widget.EditText
import android.widget.Spinner
import com.canhub.cropper.CropImageView
import com.peltatia.app.runningForTheClass
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.host.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The signed-in user's own profile, reached from the menu, and what its edits send to the backend. */
@RunWith(RobolectricTestRunner::class)
class PrivateProfileTest {

    /**
     * Signs in, then waits for both the profile destination and a value in the name field, so
     * callers start on a loaded profile.
     */
    private fun openProfile(userId: Int): Device = backend.signIn(userId).also {
        it.openFromMenu("iProfile")
        it.expect { it.destination() == R.id.privateProfileFragment && it.text("tv_profile_name_value") != null }
    }

    /**
     * getValue throws for an unknown id; the object returned is the one held in the backend's map,
     * so later reads see later saves.
     */
    private fun user(userId: Int) = synchronized(backend.state) { backend.state.users.getValue(userId) }

    @Test
    fun showsTheUsersDataAndSavesTheEditDialogs() {
        backend.addDomain("Example University", "UNIEX", "uni.example")
        val userId = backend.newUser("Ana", "Lopez")
        // Written straight to the backend before sign-in, so the screen loads it as existing data.
        synchronized(backend.state) { user(userId).description = "I cycle to the station" }
        val device = openProfile(userId)

        device.expect { device.text("tv_profile_surname_value") == "Lopez" }
        assertEquals("I cycle to the station", device.text("tv_about_me_value"))
        // With no e-mail set, the status shows a dash.
        assertEquals("-", device.text("tv_email_status_value"))
        // name, surname and description are three of the ten parts of a complete profile
        assertEquals("Profile completed: 30%", device.text("tv_profile_completion")?.trim())

        assertTrue(device.tap("Edit e-mail"))
        assertTrue(device.typeInDialog("et_email", "ana@example.com"))
        assertTrue(device.tapInDialog("Save"))
        device.expect { device.text("tv_email_status_value") == "ana@example.com" }
        assertEquals("ana@example.com", user(userId).email)
        // The e-mail is a fourth part, so completion moves from 30% to 40%, ten points per part.
        assertEquals("Profile completed: 40%", device.text("tv_profile_completion")?.trim())

        assertTrue(device.tap("Edit about me"))
        assertTrue(device.typeInDialog("et_about_me", "Early riser, quiet car"))
        assertTrue(device.tapInDialog("Save"))
        device.expect { device.text("tv_about_me_value") == "Early riser, quiet car" }
        assertEquals("Early riser, quiet car", user(userId).description)

        assertTrue(device.tap("Verify my company or university"))
        // The domain's code UNIEX verifies the user; the company name shown is the one added at
        // the start.
        assertTrue(device.typeInDialog("et_email_or_code", "UNIEX"))
        assertTrue(device.tapInDialog("Save"))
        device.expect { device.text("tv_company_name_value") == "Example University" }
        assertEquals("Verified", device.text("tv_company_status_value"))

        // The user's own public profile offers no favourite or chat button.
        assertTrue(device.tap("See my public profile"))
        device.expect { device.destination() == R.id.publicProfileFragment && device.text("tv_name") == "Ana" }
        // find returns null for views absent from the screen.
        assertTrue(device.find("btn_favorite") == null && device.find("btn_chat") == null)
        device.back()

        assertTrue(device.tap("Verify my identity"))
        device.expect { device.destination() == R.id.kycIntroductionFragment }
    }

    @Test
    fun personalDataIsSentOnlyAfterTheIdConfirmation() {
        val userId = backend.newUser("Ana", "Lopez")
        val device = openProfile(userId)

        assertTrue(device.tap("iv_edit_profile"))
        // Nationality Portugal, document type DNI and number 12345678A, which the backend rejects
        // below.
        device.fillPersonalData("Portugal", "DNI", "12345678A")

        // A new ID asks for confirmation first; cancelling it sends nothing.
        assertTrue(device.tapInDialog("bt_positive"))
        assertTrue(device.dialogTexts().contains("Please check that your ID data is correct before sending it."))
        assertTrue(device.tapInDialog("bt_negative"))
        // No PUT to this user was logged, so cancelling the confirmation sent nothing.
        assertFalse(backend.log.any { it.startsWith("PUT /users/$userId ") })

        // The backend rejects the number: the field shows why and nothing is stored.
        assertTrue(device.tapInDialog("bt_positive"))
        // The first tap opens the confirmation, and this second one confirms it and sends the
        // request.
        assertTrue(device.tapInDialog("bt_positive"))
        // The backend's error text is set as the error of the ID field in the dialog.
        device.expect { (device.findInDialog("et_id_value") as? EditText)?.error?.toString() == "The national document number is not valid." }
        assertNull(user(userId).nationalDocumentId)

        // Only the final letter changes, giving a number the backend accepts.
        assertTrue(device.typeInDialog("et_id_value", "12345678Z"))
        assertTrue(device.tapInDialog("bt_positive"))
        assertTrue(device.tapInDialog("bt_positive"))

        // The sheet closes once the save succeeds.
        device.expect { device.dialog() == null }
        with(user(userId)) {
            assertEquals("1990-03-05", birthdate)
            assertEquals("PT", nationality)
            assertEquals("ES", countryOfResidence)
            assertEquals("DNI", nationalDocumentType)
            assertEquals("12345678Z", nationalDocumentId)
        }
        // The screen shows the stored date as dd/MM/yyyy.
        device.expect { device.text("tv_profile_birthday_value") == "05/03/1990" }
        assertEquals("12345678Z", device.text("tv_dni_identifier_value"))
        assertEquals("Portugal", device.text("tv_profile_nacionality_value"))

        // Reopened, the sheet shows the stored ID, which can no longer be changed.
        assertTrue(device.tap("Edit personal data"))
        device.expect { (device.findInDialog("sp_id_values") as? Spinner)?.selectedItem == "DNI" }
        // Once stored, the document number field is disabled.
        assertFalse(device.findInDialog("et_id_value")!!.isEnabled)
        assertEquals("12345678Z", (device.findInDialog("et_id_value") as EditText).text.toString())
    }

    @Test
    fun vehicleIsAddedEditedAndDeleted() {
        val userId = backend.newUser("Ana")
        val device = openProfile(userId)
        // No vehicle yet, so there is no delete option.
        assertFalse(device.find("tv_delete_car_data") != null)

        assertTrue(device.tap("iv_edit_car_data"))
        assertTrue(device.typeInDialog("et_model", "Seat Ibiza"))
        assertTrue(device.typeInDialog("et_plate", "1234ABC"))
        assertTrue(device.typeInDialog("et_color", "Red"))
        // the sticker is chosen from a list
        assertTrue(device.tapInDialog("et_sticker"))
        assertTrue(device.tapInDialog("ECO"))
        // Dismissing the sticker list returns to the vehicle sheet; settle lets that finish before
        // its save is tapped.
        device.dialog()?.dismiss()
        device.settle()
        assertTrue(device.tapInDialog("bt_positive"))

        device.expect { device.text("tv_car_model_value") == "Seat Ibiza" }
        assertEquals("ECO", device.text("tv_car_contamination_level_value"))
        val vehicle = synchronized(backend.state) { backend.state.vehiclesOf(userId).single() }
        // single fails unless exactly one vehicle was created.
        assertEquals("1234ABC" to "ECO", vehicle.plate to vehicle.environment)

        // editing keeps the same vehicle and starts from its values
        assertTrue(device.tap("iv_edit_car_data"))
        assertEquals("Seat Ibiza", (device.findInDialog("et_model") as EditText).text.toString())
        assertTrue(device.typeInDialog("et_color", "Blue"))
        assertTrue(device.tapInDialog("bt_positive"))
        device.expect { device.text("tv_car_color_value") == "Blue" }
        // The edit updated the same vehicle id instead of adding another.
        assertEquals(listOf(vehicle.id), synchronized(backend.state) { backend.state.vehiclesOf(userId).map { it.id } })

        assertTrue(device.tap("tv_delete_car_data"))
        // After deletion the fields show a dash and the backend holds no vehicle.
        device.expect { device.text("tv_car_model_value") == "-" }
        assertTrue(synchronized(backend.state) { backend.state.vehiclesOf(userId).isEmpty() })
        assertTrue(device.find("tv_delete_car_data") == null)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun avatarFromTheGalleryIsCroppedAndUploaded() {
        val userId = backend.newUser("Ana")
        val device = openProfile(userId)

        assertTrue(device.tap("riv_profile_image"))
        assertTrue(device.tapInDialog("Gallery"))
        // the user picks a picture in the system's photo picker; the cropper shows on it and hands back its crop
        val picture = File.createTempFile("avatar", ".jpg").apply { deleteOnExit() }
        // A 300x300 JPEG written with ImageIO serves as the gallery picture.
        ImageIO.write(BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "jpg", picture)
        assertTrue(device.photo(picture))
        device.follow()
        assertEquals("com.canhub.cropper.CropImageActivity", device.activity.javaClass.name)
        // the user crops once the picture shows
        assertTrue(device.waitFor { (device.find("cropImageView") as CropImageView).imageUri != null })
        // Accept is tapped inside waitFor, so the tap retries until the button is there.
        assertTrue(device.waitFor { device.tap("Accept") })

        // follow runs on each poll, until the backend holds an avatar URL.
        device.expect { device.follow(); user(userId).avatarUrl != null }
        // The last path segment of the URL is the picture's key in the backend's pictures map; its
        // content type shows a JPEG was uploaded.
        val uuid = user(userId).avatarUrl!!.substringAfterLast('/')
        assertEquals("image/jpeg", synchronized(backend.state) { backend.state.pictures.getValue(uuid).contentType })
    }

    @Test
    fun lastRatingIsTheNewestRateGivenBySomeoneElse() {
        val userId = backend.newUser("Ana")
        val berta = backend.newUser("Berta", "Ruiz")
        val carla = backend.newUser("Carla", "Gil")
        synchronized(backend.state) {
            with(backend.state) {
                // Each rating is read back as the last value of the map, so this relies on ratings
                // keeping insertion order; rate, comment and ratedAt are then set on it.
                newRating(berta, userId, null); ratings.values.last().apply { rate = 3; comment = "Late"; ratedAt = now() }
                newRating(carla, userId, null); ratings.values.last().apply { rate = 5; comment = "Great driver"; ratedAt = now() }
                // Given by the user, so it is never shown as a rating the user received.
                newRating(userId, carla, null); ratings.values.last().apply { rate = 1; ratedAt = now() }
                // Left without rate, comment or ratedAt, so Carla's stays the one shown.
                newRating(berta, userId, 7)
            }
        }
        val device = openProfile(userId)

        // Carla's rating is shown: the newest among those others gave the user.
        device.expect { device.text("rater_user_name") == "Carla Gil" }
        assertEquals("Great driver", device.text("rating_message"))

        assertTrue(device.tap("ratings_see_more"))
        // The full list also includes Berta's older rating.
        device.expect { device.destination() == R.id.ratingsFragment && device.texts().contains("Late") }
    }

    @Test
    fun deleteAccountRemovesItOnTheBackendAndReturnsToOnboarding() {
        val userId = backend.newUser("Ana")
        val device = openProfile(userId)

        assertTrue(device.tap("tv_delete_account"))
        assertTrue(device.dialogTexts().contains("Your account and all its data will be deleted. This cannot be undone."))
        assertTrue(device.tapInDialog("bt_positive"))

        // Deletion signs out and lands on the map, where onboarding starts.
        device.expect { device.destination() == R.id.map }
        // The user stays in the backend, flagged as deleted.
        assertTrue(synchronized(backend.state) { backend.state.users.getValue(userId).deleted })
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
