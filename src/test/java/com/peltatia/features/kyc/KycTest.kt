package com.peltatia.features.kyc

import android.Manifest
import androidx.appcompat.app.AlertDialog
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageView
import com.peltatia.app.runningForTheClass
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.core.features.kyc.documentRecognition.document.view.DocumentRecognitionActivity
import com.peltatia.features.wallet.addBankAccount
import com.peltatia.features.wallet.addPaidDriver
import com.peltatia.features.wallet.dialog
import com.peltatia.features.wallet.dialogTexts
import com.peltatia.features.wallet.kycStatus
import com.peltatia.features.wallet.logIn
import com.peltatia.features.wallet.navController
import com.peltatia.features.wallet.openWallet
import com.peltatia.features.wallet.shows
import com.peltatia.features.wallet.tapInDialog
import com.peltatia.features.wallet.typeInDialog
import com.peltatia.host.Device
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KycTest {

    /** Picks the chooser's [position]: 0 camera, 1 gallery. */
    private fun Device.choosePhotoSource(position: Int) {
        val chooser = dialog() as AlertDialog
        // The click is performed on the chooser's own list view, passing the position also as the
        // row id, and settle lets the chosen source's action run.
        chooser.listView.performItemClick(chooser.listView.getChildAt(position), position, position.toLong())
        settle()
    }

    @Test
    fun aDocumentPhotoFromTheGalleryAsksForTheIdentityToBeVerified() {
        // The driver gets a bank account, so the wallet has an account number to show, which the
        // next check finds on screen.
        val driver = backend.addPaidDriver("600300100", "600300101", 1250)
        backend.addBankAccount(driver)
        val device = logIn(backend, driver)
        device.openWallet()
        assertTrue(device.shows("ES9121000418450200051332"))
        device.tap("Move to my bank")
        // Moving money before verifying raises this dialog; accepting it is what leads into the
        // KYC introduction.
        assertTrue(dialogTexts().contains("Verify your identity to move your money."))
        device.tapInDialog("Accept")

        assertTrue(device.waitFor { device.destination() == R.id.kycIntroductionFragment })
        device.tap("Next")
        assertTrue(device.shows("Your personal data"))
        device.tap("Complete")

        // The profile's personal data form.
        assertTrue(device.waitFor { dialogTexts().contains("Personal data") })
        device.typeInDialog(R.id.et_surname, "Ruiz")
        device.typeInDialog(R.id.et_birthday, "05/03/1990")
        device.typeInDialog(R.id.et_id_value, "12345678Z")
        val form = dialog()!!.window!!.decorView
        // The id type is set by index rather than by label, so this depends on the order of the
        // spinner's entries.
        form.findViewById<android.widget.Spinner>(R.id.sp_id_values).setSelection(1)
        for (id in listOf(R.id.sp_countries, R.id.sp_nationalities)) {
            val spinner = form.findViewById<android.widget.Spinner>(id)
            // Country and nationality are picked by finding the adapter position whose item equals
            // "Spain"; first throws if no entry matches, which fails the test.
            spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it) == "Spain" })
        }
        device.tapInDialog("Save")
        device.tapInDialog("Accept")

        assertTrue(device.waitFor { device.destination() == R.id.kycSelectorFragment })
        device.tap("Passport")
        device.tap("Next")
        assertTrue(device.waitFor { device.destination() == R.id.kycAddDocumentFragment })
        // Save stays disabled until a document photo has been added.
        assertTrue(device.find("Save")?.isEnabled == false)

        // Gallery: the system's photo picker hands over the picture the user picks; the cropper shows on it and
        // hands back its crop.
        device.tap("Add the first photo")
        device.choosePhotoSource(1)
        // A blank 600×400 RGB JPEG is written to a temp file and used as the picture the picker
        // returns; deleteOnExit removes it when the JVM ends.
        val picture = File.createTempFile("passport", ".jpg").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "jpg", picture)
        assertTrue(device.photo(picture))
        device.follow()
        // follow moves the device to the activity the app started for the picked picture, which
        // must be the cropper.
        assertTrue(device.activity is CropImageActivity)
        // The user crops once the picture shows.
        assertTrue(device.waitFor { (device.find("cropImageView") as CropImageView).imageUri != null })
        // The tap is retried inside waitFor because tap returns false while no Accept view can be
        // found.
        assertTrue(device.waitFor { device.tap("Accept") })
        // Each retry follows any activity started in the meantime, back to the document screen,
        // until its Save button is enabled.
        assertTrue(device.waitFor { device.follow(); device.find("Save")?.isEnabled == true })

        device.tap("Save")
        assertTrue(device.waitFor { device.destination() == R.id.privateProfileFragment })
        // Saving must leave the user on the private profile and set the backend's KYC status for
        // this driver to VALIDATION_ASKED.
        assertEquals("VALIDATION_ASKED", backend.kycStatus(driver))
    }

    @Test
    fun theCameraAsksForItsPermissionThenOpensTheDocumentScanner() {
        val userId = backend.addUser("600300200", "Eva")
        val device = logIn(backend, userId)
        // Home asked for notifications on the way in: the user declines, and the system can ask the next question.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), device.answerPermissions(grant = false))
        device.navController.navigate(R.id.kycSelectorFragment)
        device.settle()
        device.tap("ID card")
        device.tap("Next")
        assertTrue(device.waitFor { device.destination() == R.id.kycAddDocumentFragment })
        assertTrue(device.texts().containsAll(listOf("Front of the document", "Back of the document")))

        device.tap("Add the first photo")
        // Position 0 is the camera; this first choice only triggers the permission request, so
        // after granting it the slot and the camera are chosen again.
        device.choosePhotoSource(0)
        assertEquals(listOf(Manifest.permission.CAMERA), device.answerPermissions(grant = true))
        device.tap("Add the first photo")
        device.choosePhotoSource(0)
        // Robolectric records started activities instead of running them, so the test reads the
        // next one started for a result and compares its target class name.
        assertEquals(DocumentRecognitionActivity::class.java.name,
            shadowOf(device.activity).nextStartedActivityForResult?.intent?.component?.className)
    }

    companion object {
        private val backend = BackendStandIn()

        /**
         * The backend runs around all the tests in the class, so users created by one test remain
         * for the next; each test uses its own phone numbers.
         */
        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
