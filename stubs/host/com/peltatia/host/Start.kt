/*
 * The start command's host (bash stubs/start): starts the backend stand-in, boots the app under
 * Robolectric as a device would, follows App's start into its first screen, then takes a user's
 * actions one a line from standard input:
 *   tap <view id or text> | type <view id> <text> | back | screen | quit
 * `screen` prints the texts shown and writes a PNG of the screen under target/screens/.
 */
package com.peltatia.host

import com.peltatia.backend.BackendStandIn
import com.peltatia.core.common.di.NetworkModule
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

fun main() {
    val result = JUnitCore.runClasses(StartHost::class.java)
    result.failures.forEach { System.err.println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(org.robolectric.RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHost {

    @Test
    fun run() {
        val device = startApp()
        var shots = 0
        println("ready: tap <id or text> | type <id> <text> | back | screen | quit")
        generateSequence(::readLine).map { it.trim() }.filter { it.isNotEmpty() }.forEach { line ->
            val word = line.substringBefore(' ')
            val rest = line.substringAfter(' ', "")
            when (word) {
                "tap" -> println(if (device.tap(rest)) "tapped $rest" else "nothing to tap: $rest")
                "type" -> println(if (device.type(rest.substringBefore(' '), rest.substringAfter(' ', ""))) "typed" else "no field: $rest")
                "back" -> device.back()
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
            System.setProperty(NetworkModule.BASE_URL_PROPERTY, backend.start())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }
}
