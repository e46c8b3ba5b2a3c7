/*
 * Feeds accelerometer readings to the app through Robolectric's shadow sensor manager. A strong
 * reading opens the report dialog, and submitting the dialog files an issue at the URL held in a
 * system property. Before each test the property is set to the backend's address, and after each
 * test it is cleared. The failure test points the property at an unreachable loopback port, and it
 * first checks that a mild reading opens nothing.
 */
package com.peltatia.app

import android.content.DialogInterface
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.core.common.utils.JiraClient
import com.peltatia.host.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor

/** Shaking the phone on the main screen files a report in the issue tracker. */
@RunWith(RobolectricTestRunner::class)
class ShakeReportTest {

    private val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
    /**
     * Without registering this sensor, the app finds no accelerometer to listen to.
     */
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)

    @Before
    fun phoneWithAnAccelerometer() {
        shadowOf(sensors).addSensor(accelerometer)
        // The class rule has already started the backend, so baseUrl is set by this point.
        System.setProperty(JiraClient.BASE_URL_PROPERTY, backend.baseUrl!!)
    }

    @After
    fun issueTrackerSetting() {
        // Cleared so the issue tracker setting does not carry over into other tests.
        System.clearProperty(JiraClient.BASE_URL_PROPERTY)
    }

    @Test
    fun aShakeReportReachesTheIssueTracker() {
        val device = openSignedIn(backend, backend.addUser("600500100", "Ana"))

        val dialog = shake(device)!!
        // A two-line message: the first line becomes the issue summary and the whole text becomes
        // the description.
        dialog.findViewById<EditText>(R.id.report_message_text)!!.setText("The map does not load\nOn the home screen")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(device.waitFor { device.texts().contains("Thanks, your report was sent.") })
        val issue = backend.reportedIssues.single()
        assertEquals("The map does not load", issue.summary)
        assertEquals("The map does not load\nOn the home screen", issue.description)
    }

    @Test
    fun aReportThatCannotBeFiledShowsAnErrorAndAGentleMoveOpensNothing() {
        val device = openSignedIn(backend, backend.addUser("600500200", "Ana"))
        // Set after sign-in and before the report is sent, so the filing request goes to loopback
        // port 1 and fails.
        System.setProperty(JiraClient.BASE_URL_PROPERTY, "http://127.0.0.1:1/")

        // A vertical reading of about 11.8 (gravity plus 2) must open no dialog, unlike the 31
        // used by shake.
        move(0f, 0f, SensorManager.GRAVITY_EARTH + 2f)
        device.settle()
        assertNull(ShadowDialog.getLatestDialog())

        shake(device)!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(device.waitFor { device.texts().contains("Something went wrong. Please try again.") })
    }

    /** A sharp movement; gives the report dialog it opens. */
    private fun shake(device: Device): AlertDialog? {
        move(0f, 0f, 31f)
        device.settle()
        // The cast gives null when no dialog opened or when the latest dialog is not an
        // AlertDialog.
        return ShadowDialog.getLatestDialog() as? AlertDialog
    }

    /**
     * Builds one event from the registered accelerometer and delivers it to the listeners
     * registered with the shadow manager.
     */
    private fun move(x: Float, y: Float, z: Float) = shadowOf(sensors).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(x, y, z))
            .setTimestamp(System.nanoTime()).build()
    )

    companion object {
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
