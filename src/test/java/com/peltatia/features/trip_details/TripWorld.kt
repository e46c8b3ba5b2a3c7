package com.peltatia.features.trip_details

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.app.openSignedIn
import com.peltatia.host.Device
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * What the trip tests share: people and their commutes put into the backend stand-in through its
 * own REST calls (as the routine screens would have), and the app launched for one of them.
 */
internal class TripWorld(private val backend: BackendStandIn) {

    class Person(val id: Int, val token: String)

    fun person(name: String): Person {
        val id = backend.addUser("6001${phones.incrementAndGet().toString().padStart(5, '0')}", name)
        return Person(id, backend.tokenFor(id))
    }

    fun call(method: String, path: String, who: Person, json: String? = null): String {
        val c = URL(backend.baseUrl + path.removePrefix("/")).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "Bearer ${who.token}")
        c.setRequestProperty("Accept", "application/json")
        if (json != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(json.toByteArray()) }
        }
        val code = c.responseCode
        val body = (if (code < 400) c.inputStream else c.errorStream).bufferedReader().readText()
        check(code < 400) { "$method $path -> $code $body" }
        return body
    }

    fun address(who: Person, name: String, lat: Double, lng: Double): Int = JSONObject(
        call("POST", "/users/${who.id}/addresses", who,
            """{"name":"$name","street":"$name","latitude":"$lat","longitude":"$lng","type":"CUSTOM"}""")
    ).getInt("id")

    /** A Madrid wall-clock time, as the app sends it: [days] from the stand-in's today at [time]. */
    fun madrid(days: Long, time: String): String =
        Instant.ofEpochMilli(backend.now).atZone(ZoneId.of(MADRID)).toLocalDate().plusDays(days).toString() + " $time:00"

    /** A Madrid wall-clock time [minutes] from the stand-in's clock. */
    fun madridIn(minutes: Long): String = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        .format(Instant.ofEpochMilli(backend.now + minutes * 60_000L).atZone(ZoneId.of(MADRID)))

    fun driverCommute(who: Person, from: Int, to: Int, leavesAt: String, recurrent: Boolean = true, price: Int = 300): Int =
        JSONObject(call("POST", "/drivers/commutes", who,
            """{"originId":$from,"destinationId":$to,"leavesAt":"$leavesAt","availableSeats":3,"price":$price,""" +
                """"timezone":"$MADRID","isRecurrent":$recurrent}""")).getInt("id")

    fun passengerCommute(who: Person, from: Int, to: Int, start: String, end: String, recurrent: Boolean = true): Int =
        JSONObject(call("POST", "/passengers/commutes", who,
            """{"originId":$from,"destinationId":$to,"leavesAtStart":"$start","leavesAtEnd":"$end",""" +
                """"timezone":"$MADRID","isRecurrent":$recurrent}""")).getInt("id")

    class Couple(
        val dora: Person, val doraCommute: Int, val pablo: Person, val pabloCommute: Int,
        val doraFrom: Int, val doraTo: Int, val pabloFrom: Int, val pabloTo: Int,
    )

    /**
     * Dora drives from Plaza Mayor to Campus Norte at [time] (every week), [days] from today; Pablo
     * rides from Sol to Cuatro Caminos, on her way, from a quarter before to half an hour after.
     */
    fun doraAndPablo(days: Long = 2, time: String = "08:00", recurrent: Boolean = true): Couple {
        val dora = person("Dora")
        val pablo = person("Pablo")
        // Each couple lives in a town of its own, so couples made for other tests never match.
        val town = phones.get() * 0.5
        return commutes(Couple(dora, 0, pablo, 0,
            address(dora, "Plaza Mayor", 40.4155 + town, -3.7074), address(dora, "Campus Norte", 40.4500 + town, -3.7300),
            address(pablo, "Sol", 40.4168 + town, -3.7080), address(pablo, "Cuatro Caminos", 40.4470 + town, -3.7040)),
            days, time, recurrent)
    }

    /** New commutes of the same two people along the same ways, [days] from today at [time]. */
    fun commutes(c: Couple, days: Long, time: String, recurrent: Boolean): Couple {
        val start = LocalTime.parse(time)
        return Couple(c.dora, driverCommute(c.dora, c.doraFrom, c.doraTo, madrid(days, time), recurrent),
            c.pablo, passengerCommute(c.pablo, c.pabloFrom, c.pabloTo, madrid(days, start.minusMinutes(15).toString()),
                madrid(days, start.plusMinutes(30).toString()), recurrent),
            c.doraFrom, c.doraTo, c.pabloFrom, c.pabloTo)
    }

    /** Pablo asks for a seat in Dora's commute and she accepts: they will ride together. */
    fun rideTogether(c: Couple) {
        val request = JSONObject(call("POST", "/drivers/commutes/${c.doraCommute}/requests", c.pablo,
            """{"requesterCommuteId":${c.pabloCommute},"isRecurrent":false}"""))
        call("PUT", "/drivers/commutes/${c.doraCommute}/requests/${request.getInt("id")}", c.dora, """{"isAccepted":true}""")
    }

    /** Registers a card for [who] as the wallet's card form does; it still lacks 3-D Secure. */
    fun card(who: Person) {
        val reg = JSONObject(call("POST", "/users/${who.id}/cards", who))
        val data = call("POST", reg.getString("cardRegistrationURL").removePrefix(backend.baseUrl!!), who,
            """{"accessKeyRef":"${reg.getString("accessKey")}","data":"${reg.getString("preregistrationData")}",""" +
                """"cardNumber":"4970101122334422","cardExpirationDate":"1240","cardCvx":"123"}""")
        call("PUT", "/users/${who.id}/cards", who, """{"registrationData":"$data"}""")
    }

    fun requests(who: Person, role: String, commute: Int): JSONArray =
        JSONArray(call("GET", "/$role/commutes/$commute/requests", who))

    /** Opens the app as [who], as a host app's HoopKit launch does, and waits for home. */
    fun launchAs(who: Person): Device = openSignedIn(backend, who.id)

    /** Opens the commute home shows under [text], as a tap on its row does. */
    fun openFromHome(device: Device, text: String) {
        assertTrue("${device.texts()}", device.waitFor(30_000) { device.tap(text) })
        assertTrue(device.waitFor { device.destination() == R.id.tripDetailsFragment })
    }

    companion object {
        const val MADRID = "Europe/Madrid"
        private val phones = java.util.concurrent.atomic.AtomicInteger()
    }
}

internal val Device.nav: NavController
    get() = ((activity as FragmentActivity).supportFragmentManager.fragments
        .first { it is NavHostFragment } as NavHostFragment).navController

/** The dialog shown on top of the screen, if any. */
internal fun Device.dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

private fun View.all(): Sequence<View> = sequence {
    yield(this@all)
    if (this@all is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).all())
}

/** The windows on the screen above the app's own (dialogs, pop-up menus), topmost first. */
@Suppress("UNCHECKED_CAST")
private fun Device.overlays(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
    return views.filter { it !== activity.window.decorView && it.isShown }.reversed()
}

/** The texts of the dialogs and pop-up menus shown over the screen. */
internal fun Device.dialogTexts(): List<String> = overlays().flatMap { w ->
    w.all().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString().trim() }.filter { it.isNotEmpty() }.toList()
}

/** Taps [text] in a dialog or pop-up menu shown over the screen. */
internal fun Device.tapInDialog(text: String): Boolean {
    for (w in overlays()) {
        var view: View = w.all().firstOrNull { it is TextView && it.isShown && it.text.toString().trim().equals(text, true) } ?: continue
        while (true) {
            val parent = view.parent as? View ?: break
            if (parent is AbsListView) {
                val position = parent.getPositionForView(view)
                return parent.performItemClick(view, position, parent.getItemIdAtPosition(position)).also { settle() }
            }
            if (view.isClickable) break
            view = parent
        }
        return view.performClick().also { settle() }
    }
    return false
}
