/*
 * The start command's host (bash stubs/start): starts the backend stand-in, boots the app under
 * Robolectric as a device would, follows App's start into its first screen, then takes a user's
 * actions one a line from standard input:
 *   tap <view id or text> | type <view id> <text> | pick <yyyy-MM-dd or HH:mm> | scroll <down|up|left|right> |
 *   photo <file> | location <latitude> <longitude> | back | shake | open <link> | screen | quit
 * `screen` prints the texts shown (a dialog's or a pop-up menu's, while one is shown; the system's permission
 * question or photo picker over the app; an empty field by its hint and id, a control without text by its
 * description or id) and writes a PNG of the screen under target/screens/; `tap Allow` or `tap Don't allow`
 * answers a permission question; `photo` hands a picture file to the photo picker shown; `location` puts the
 * device at a position; `pick` turns the date or time picker shown; `scroll` swipes the list, scroll view or
 * pager shown; `shake` moves the phone sharply; `open` opens a link as the system does. The device's clock runs
 * in its places' time zone, and its time passes between two lines as the user's does.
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
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread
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
        println("ready: tap <id or text> | type <id> <text> | pick <yyyy-MM-dd or HH:mm> | scroll <down|up|left|right> | " +
            "photo <file> | location <latitude> <longitude> | back | shake | open <link> | screen | quit")
        // The user's lines come in as they are typed; meanwhile the device's time passes as the user's does.
        val lines = LinkedBlockingQueue<String>()
        thread(isDaemon = true) { generateSequence(::readLine).forEach(lines::put); lines.put(END) }
        while (true) {
            val next = lines.poll()
            if (next == null) {
                device.settle(1)
                device.follow()
                continue
            }
            if (next === END) return
            val line = next.trim()
            if (line.isEmpty()) continue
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
                "scroll" -> println(if (device.scroll(rest)) "scrolled $rest" else "nothing to scroll $rest")
                "photo" -> println(if (device.photo(File(rest))) "picked photo $rest" else "no photo picker or no file: $rest")
                "location" -> println(rest.split(' ').mapNotNull { it.toDoubleOrNull() }.takeIf { it.size == 2 }
                    ?.let { (latitude, longitude) -> DeviceLocation.moveTo(latitude, longitude); "at $latitude $longitude" } ?: "location <latitude> <longitude>")
                "back" -> device.back()
                "shake" -> shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(floatArrayOf(0f, 0f, 31f)).setTimestamp(System.nanoTime()).build())
                "open" -> device.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(rest)))
                "screen" -> {
                    device.settle()
                    device.texts(names = true).forEach { println("  $it") }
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

        /** Stands for the end of the user's input. */
        private val END = String(charArrayOf('\u0004'))

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val url = backend.start()
            System.setProperty(NetworkModule.BASE_URL_PROPERTY, url)
            System.setProperty(JiraClient.BASE_URL_PROPERTY, url)
            // A company to join by its code or by a work e-mail address at its domain.
            backend.addDomain("Example Corp", "EXAMPLE", "example.com")
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }
}
