package com.peltatia.features.home_refactored

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import com.peltatia.backend.BackendStandIn
import com.peltatia.host.Device
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale

/** What another client of the backend does for [userId] (its own token, plain HTTP). */
internal class StandInClient(private val backend: BackendStandIn, private val userId: Int) {
    private val http = OkHttpClient()
    private val token = backend.tokenFor(userId)

    private fun call(method: String, path: String, form: Map<String, String>? = null): String {
        val body = form?.let { f -> FormBody.Builder().apply { f.forEach { (k, v) -> add(k, v) } }.build() }
        val request = Request.Builder().url(backend.baseUrl!!.trimEnd('/') + path)
            .header("Authorization", "Bearer $token").method(method, body).build()
        http.newCall(request).execute().use { response ->
            val text = response.body!!.string()
            check(response.isSuccessful) { "$method $path -> ${response.code}: $text" }
            return text
        }
    }

    fun addAddress(name: String, lat: Double, lng: Double, type: String = "CUSTOM", alias: String? = null): Int =
        JSONObject(call("POST", "/users/$userId/addresses", listOfNotNull(
            "name" to name, "latitude" to "$lat", "longitude" to "$lng", "type" to type, alias?.let { "alias" to it },
        ).toMap())).getInt("id")

    /** A weekly driver commute leaving at [hour]:00 (Madrid) on [day]. */
    fun addDriverCommute(originId: Int, destinationId: Int, day: LocalDate, hour: Int): Int =
        JSONObject(call("POST", "/drivers/commutes", mapOf(
            "originId" to "$originId", "destinationId" to "$destinationId", "leavesAt" to at(day, hour),
            "availableSeats" to "3", "price" to "250", "isRecurrent" to "1", "timezone" to ZONE,
        ))).getInt("id")

    /** A weekly passenger commute with a half-hour window from [hour]:00 (Madrid) on [day]. */
    fun addPassengerCommute(originId: Int, destinationId: Int, day: LocalDate, hour: Int): Int =
        JSONObject(call("POST", "/passengers/commutes", mapOf(
            "originId" to "$originId", "destinationId" to "$destinationId", "leavesAtStart" to at(day, hour),
            "leavesAtEnd" to at(day, hour).replace(":00:00", ":30:00"), "isRecurrent" to "1", "timezone" to ZONE,
        ))).getInt("id")

    /** Asks to share [targetId] (a commute of the other [targetRole]) with the caller's own [myCommuteId]. */
    fun requestToShare(targetRole: String, targetId: Int, myCommuteId: Int): Int =
        JSONObject(call("POST", "/$targetRole/commutes/$targetId/requests", mapOf("requesterCommuteId" to "$myCommuteId")))
            .getInt("id")

    fun accept(role: String, commuteId: Int, requestId: Int) {
        call("PUT", "/$role/commutes/$commuteId/requests/$requestId", mapOf("isAccepted" to "1"))
    }

    fun commuteIds(role: String): List<Int> = JSONArray(call("GET", "/$role/commutes?filter%5Buser%5D=$userId"))
        .let { a -> (0 until a.length()).map { a.getJSONObject(it).getInt("id") } }

    fun commute(role: String, id: Int): JSONObject = JSONObject(call("GET", "/$role/commutes/$id"))

    fun notifications(): JSONArray = JSONArray(call("GET", "/users/$userId/notifications"))

    fun markSeen(notificationId: Int) {
        call("PUT", "/users/$userId/notifications/$notificationId", mapOf("seen" to "1"))
    }

    /** Fills every field the profile completion counts, and marks the user a CAE beneficiary. */
    fun completeProfileAsCaeBeneficiary() {
        call("PUT", "/users/$userId", mapOf(
            "name" to "Olga", "surname" to "Ruiz", "avatarUrl" to "https://example.com/olga.png",
            "birthdate" to "1990-01-01", "email" to "olga@example.com", "description" to "Early riser",
            "nationality" to "ES", "countryOfResidence" to "ES", "nationalDocumentType" to "DNI",
            "nationalDocumentId" to "12345678Z", "isCAEBeneficiary" to "1",
        ))
        call("POST", "/users/$userId/vehicles", mapOf("model" to "Seat Ibiza", "plate" to "1234ABC"))
    }

    /** Deletes the account, as the user would from another device: its tokens stop working. */
    fun deleteAccount() {
        call("DELETE", "/users/$userId")
    }

    private fun at(day: LocalDate, hour: Int) = "%sT%02d:00:00".format(day, hour)

    companion object {
        const val ZONE = "Europe/Madrid"
    }
}

/**
 * A driver ("Dani") and a passenger ("Pilar") with the same route at noon on [day], the passenger
 * asking to share the driver's commute, and accepted when [accepted]. Returns the driver's and the
 * passenger's ids.
 */
internal fun BackendStandIn.passengerAsksDriver(driverPhone: String, passengerPhone: String, day: LocalDate, accepted: Boolean): Pair<Int, Int> {
    val driverId = addUser(driverPhone, "Dani")
    val passengerId = addUser(passengerPhone, "Pilar")
    val driver = StandInClient(this, driverId)
    val passenger = StandInClient(this, passengerId)
    val driverCommute = driver.addDriverCommute(
        driver.addAddress("Calle Mayor 1, Madrid", 40.4168, -3.7038, type = "WORK"),
        driver.addAddress("Avenida Complutense, Madrid", 40.4480, -3.7280, alias = "Campus"), day, 12)
    val request = passenger.requestToShare("drivers", driverCommute, passenger.addPassengerCommute(
        passenger.addAddress("Calle Mayor 3, Madrid", 40.4170, -3.7040),
        passenger.addAddress("Ciudad Universitaria, Madrid", 40.4475, -3.7275), day, 12))
    if (accepted) driver.accept("drivers", driverCommute, request)
    return driverId to passengerId
}

/** Whether [text] is the heading home shows over a commute on [day] (neither today nor tomorrow): "Weekday dd". */
internal fun isDayHeading(text: String, day: LocalDate): Boolean =
    text.startsWith(day.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())) && text.endsWith(" ${day.dayOfMonth}")

/** What home shows under the heading of [day], up to the next day's heading. */
internal fun Device.underDay(day: LocalDate): List<String> {
    val shown = texts()
    val week = (0L..7L).map { dayAhead(it) }
    val start = shown.indexOfFirst { isDayHeading(it, day) }
    if (start < 0) return emptyList()
    val rest = shown.drop(start + 1)
    val end = rest.indexOfFirst { t -> week.any { isDayHeading(t, it) } }.let { if (it < 0) rest.size else it }
    return rest.take(end)
}

/** The next date on or after today + [daysAhead] in the commutes' zone. */
internal fun dayAhead(daysAhead: Long): LocalDate = LocalDate.now(ZoneId.of(StandInClient.ZONE)).plusDays(daysAhead)

/** The windows shown over the screen (dialogs, popup menus), topmost first. */
private fun Device.windowsOnTop(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
    val own = activity.window.decorView
    val roots = views.filterIsInstance<View>()
    return roots.drop(roots.indexOf(own) + 1).filter { it.isShown }.reversed()
}

/** The texts of the windows shown over the screen (a dialog, a popup menu). */
internal fun Device.textsOnTop(): List<String> =
    windowsOnTop().flatMap { textViews(it) }.filter { it.isShown }.map { it.text.toString() }.filter { it.isNotBlank() }

/** Taps [text] on the topmost window shown over the screen: a dialog's button or a popup menu's entry. */
internal fun Device.tapOnTop(text: String): Boolean {
    val view = windowsOnTop().firstNotNullOfOrNull { root ->
        textViews(root).firstOrNull { it.isShown && it.text.toString().equals(text, true) }
    } ?: return false
    var row: View = view
    while (row.parent is View && row.parent !is AdapterView<*>) row = row.parent as View
    val list = row.parent as? AdapterView<*>
    val done = if (list != null) {
        val position = list.getPositionForView(row)
        list.performItemClick(row, position, list.getItemIdAtPosition(position))
    } else {
        var clickable: View = view
        while (!clickable.isClickable && clickable.parent is View) clickable = clickable.parent as View
        clickable.performClick()
    }
    settle()
    return done
}

/** Taps the [n]th (from 0) shown view with the id [idName]. */
internal fun Device.tapNth(idName: String, n: Int): Boolean {
    val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
    val view = allViews(activity.window.decorView).filter { it.id == id && it.isShown }.elementAtOrNull(n) ?: return false
    val done = view.performClick()
    settle()
    return done
}

private fun allViews(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()

private fun textViews(view: View): List<TextView> = when (view) {
    is TextView -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
    else -> emptyList()
}
