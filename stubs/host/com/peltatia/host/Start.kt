/*
 * The start command's host (bash stubs/start): starts the backend stand-in, boots the app under
 * Robolectric as a device would, follows App's start into its first screen, then takes a user's
 * actions one a line from standard input:
 *   tap <view id or text> | type <view id> <text> | pick <yyyy-MM-dd or HH:mm> | back | shake | open <link> | screen | quit
 * `screen` prints the texts shown (a dialog's or a pop-up menu's, while one is shown) and writes a PNG of
 * the screen under target/screens/; `pick` turns the date or time picker shown; `shake` moves the phone
 * sharply; `open` opens a link as the system does. The device's clock runs in its places' time zone.
 */
package com.peltatia.host

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.common.di.NetworkModule
import com.peltatia.core.common.utils.JiraClient
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.io.File
import java.util.TimeZone
import kotlin.system.exitProcess

fun main() {
    TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"))
    val result = JUnitCore.runClasses(StartHost::class.java)
    result.failures.forEach { System.err.println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(org.robolectric.RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHost {

    @Test
    fun run() {
        val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { shadowOf(sensors).addSensor(it) }
        val device = startApp().apply { seesDialogs = true }
        var shots = 0
        println("ready: tap <id or text> | type <id> <text> | pick <yyyy-MM-dd or HH:mm> | back | shake | open <link> | screen | quit")
        generateSequence(::readLine).map { it.trim() }.filter { it.isNotEmpty() }.forEach { line ->
            val word = line.substringBefore(' ')
            val rest = line.substringAfter(' ', "")
            when (word) {
                "tap" -> println(when (device.touch(rest)) {
                    Device.Tap.TAPPED -> "tapped $rest"
                    Device.Tap.DISABLED -> "disabled: $rest"
                    Device.Tap.NOTHING -> "nothing to tap: $rest"
                })
                "pick" -> println(if (device.pick(rest)) "picked $rest" else "no picker for $rest")
                "type" -> println(if (device.type(rest.substringBefore(' '), rest.substringAfter(' ', ""))) "typed" else "no field: $rest")
                "back" -> device.back()
                "shake" -> shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(floatArrayOf(0f, 0f, 31f)).setTimestamp(System.nanoTime()).build())
                "open" -> device.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(rest)))
                "screen" -> {
                    device.settle()
                    device.texts().forEach { println("  $it") }
                    val file = File("target/screens/screen-${++shots}.png")
                    device.screenshot(file)
                    println("picture: ${file.absolutePath}")
                }
                "quit" -> return
                else -> println("unknown: $line")
            }
            device.follow()
        }
    }

    companion object {
        private val backend = BackendStandIn()

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val url = backend.start()
            System.setProperty(NetworkModule.BASE_URL_PROPERTY, url)
            System.setProperty(JiraClient.BASE_URL_PROPERTY, url)
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }
}
