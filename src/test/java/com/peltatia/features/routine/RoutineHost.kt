package com.peltatia.features.routine

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.app.openSignedIn
import com.peltatia.host.Device
import com.squareup.moshi.Moshi
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/*
 * What the routine tests share: a user signed in through HoopKit and shown home, the backend's API
 * to seed and read what the app sent, and taps on what Device cannot reach yet (dialogs, rows of one
 * day).
 */

internal class Session(val backend: BackendStandIn, val device: Device, val userId: Int, val token: String) {

    /** Calls the backend as this user would; the JSON answer, parsed. */
    fun api(method: String, path: String, json: String? = null): Any? {
        val connection = URL(backend.baseUrl + path.trimStart('/')).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Bearer $token")
        if (json != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(json.toByteArray()) }
        }
        val status = connection.responseCode
        val text = (if (status < 400) connection.inputStream else connection.errorStream).bufferedReader().readText()
        check(status < 400) { "$method $path -> $status $text" }
        return Moshi.Builder().build().adapter(Any::class.java).fromJson(text)
    }

    /** Saves a favourite address and returns its id. */
    fun address(alias: String, street: String, latitude: Double, longitude: Double, type: String): Int =
        (api("POST", "/users/$userId/addresses", """{"alias":"$alias","name":"$alias","street":"$street",
            "latitude":"$latitude","longitude":"$longitude","city":"Madrid","country":"Spain","type":"$type"}""")
            as Map<*, *>)["id"].let { (it as Number).toInt() }

    @Suppress("UNCHECKED_CAST")
    fun commutes(role: String): List<Map<String, Any?>> =
        api("GET", "/$role/commutes?filter[user]=$userId") as List<Map<String, Any?>>
}

internal fun BackendStandIn.signIn(phone: String, name: String): Session {
    val userId = addUser(phone, name)
    return Session(this, openSignedIn(this, userId), userId, tokenFor(userId))
}

/** A commute's time as the backend keeps it, on the clock of [zone]. */
internal fun Map<String, Any?>.time(field: String, zone: String = MADRID): ZonedDateTime =
    OffsetDateTime.parse(this[field] as String, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"))
        .atZoneSameInstant(ZoneId.of(zone))

internal const val MADRID = "Europe/Madrid"

private fun roots(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }
    @Suppress("UNCHECKED_CAST")
    return (views.get(global) as List<View>).toList()
}

private fun View.tree(): Sequence<View> = sequence {
    yield(this@tree)
    if (this@tree is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).tree())
}

/** The shown views of every window, the newest window (a dialog, a sheet) first. */
private fun shown(): Sequence<View> = roots().reversed().asSequence().flatMap { it.tree() }.filter { it.isShown }

/** The texts shown in every window, dialogs included. */
internal fun Device.allTexts(): List<String> =
    shown().filterIsInstance<TextView>().map { it.text.toString().trim() }.filter { it.isNotEmpty() }.toList()

/** Taps the view showing [text] in the newest window that shows it, as a finger would. */
internal fun Device.tapText(text: String) {
    var view: View = shown().firstOrNull { it is TextView && it.text.toString().trim() == text }
        ?: error("nothing shows \"$text\": ${allTexts()}")
    while (!view.isClickable && view.parent is View) view = view.parent as View
    view.performClick()
    settle(8)
}

/** Taps the view described as [description] (an icon button), as a finger would. */
internal fun Device.tapDescribed(description: String) {
    val view = shown().firstOrNull { it.contentDescription?.toString() == description } ?: error("nothing is described as $description")
    view.performClick()
    settle(4)
}

/** Taps the view with the id [idName], the [index]-th of those shown. */
internal fun Device.tapId(idName: String, index: Int = 0) {
    val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
    val view = shown().filter { it.id == id }.elementAtOrNull(index) ?: error("no $idName #$index")
    view.performClick()
    settle(8)
}

/** Whether the view with the id [idName] lies on the screen, where a finger reaches it. */
internal fun Device.onScreen(idName: String): Boolean = find(idName)?.getGlobalVisibleRect(android.graphics.Rect()) == true

/** Waits until [text] is shown somewhere; fails with what is shown instead. */
internal fun Device.expect(text: String, millis: Long = 10_000) =
    check(waitFor(millis) { allTexts().contains(text) }) { "\"$text\" never showed: ${allTexts()}" }

/** The routine list's row of [day] ("Monday"...), scrolled into view. */
internal fun Device.dayRow(day: String): View {
    val list = activity.findViewById<RecyclerView>(R.id.rv_week_routine)
    val days = listOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")
    list.scrollToPosition(days.indexOf(day))
    settle(4)
    val title = list.tree().firstOrNull { it.id == R.id.tv_dat_of_week && (it as TextView).text == day }
        ?: error("no row for $day")
    return title.parent as View
}

/** The trips listed under [day], as their departure times. */
internal fun Device.tripsOn(day: String): List<String> =
    dayRow(day).tree().filter { it.id == R.id.departure_time && it.isShown }.map { (it as TextView).text.toString() }.toList()

/** Taps "+" on the routine list's row of [day]. */
internal fun Device.addTripOn(day: String) {
    dayRow(day).findViewById<View>(R.id.bt_add_trip).performClick()
    settle(8)
}

/** Opens the menu of the trip leaving at [time] on [day] and picks the item titled [item], as the device's user does. */
internal fun Device.tripMenu(day: String, time: String, item: String) {
    val card = dayRow(day).tree().first { it.id == R.id.trip_card && it.tree().any { v -> v is TextView && v.text == time } }
    card.findViewById<View>(R.id.menu_button).performClick()
    // the system's question that home asked on the way in is over the app until the user answers it
    answerPermissions(grant = false)
    seesDialogs = true
    check(tap(item)) { "the menu offers no $item: ${texts()}" }
    seesDialogs = false
    settle(8)
}

/** Lets [seconds] pass on the main thread's clock at once, as they would on a device. */
internal fun Device.letTimePass(seconds: Long) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    settle(2)
}

/** Sets the time picker of the routine wizard. */
internal fun Device.pickTime(hour: Int, minute: Int) {
    check(pick("%02d:%02d".format(hour, minute))) { "no time picker" }
    settle(4)
}
