/*
 * Gathers top-level helpers for image encoding and storage, view outlines and enabled or
 * visibility state, map route labels, encoded-route decoding, calendar and text date conversion,
 * theme and status preferences, and price text. Most helpers are independent, but the preference
 * helpers share two stores: the THEME_PREFS SharedPreferences file and the "status-prefs" entry
 * kept through PreferenceUtil. The color and theme getters return defaults or null until
 * saveThemePrefs has run, and both feature checks return false until saveStatusPreferences has
 * stored a Status. The network and file helpers take the application context from
 * HoopInitializers, so they need it to be set up. The extension wrappers at the end only forward
 * to the plain functions.
 */
package com.peltatia.core.common.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.webkit.MimeTypeMap
import android.widget.Button
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.gson.Gson
import com.peltatia.core.R
import com.peltatia.core.common.domain.userdata.UserDataController
import com.peltatia.core.common.network.data.Status
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.PolylineWindowBinding
import com.peltatia.core.domain.commutes.LeaveAtType
import com.peltatia.core.features.home.UtilTimeZone
import com.peltatia.core.init.HoopConstants
import com.peltatia.core.init.HoopInitializers
import utils.PreferenceUtil
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.Month
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.TemporalAdjusters
import java.util.Base64
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

/**
 * Name of the SharedPreferences file that holds the primaryColor, secondaryColor and imageUrl
 * keys, read and written with MODE_PRIVATE.
 */
private const val THEME_PREFS = "THEME_PREFS"
private const val STATUS_PREFS = "STATUS_PREFS"


fun Context.getColorFromAttr(
    @AttrRes attrColor: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true,
): Int {
    // Looks the attribute up in this context's theme, following references when resolveRefs is
    // true. For a color attribute, data then holds the packed ARGB value. A caller may pass its
    // own TypedValue so one instance can be reused.
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    return typedValue.data
}

suspend fun imageToString(bitmap: Bitmap, withMimeType: Boolean): String {
    val bos = ByteArrayOutputStream()
    // Uses the bitmap's in-memory allocation in megabytes, not its compressed size, to choose the
    // JPEG quality.
    val size: Float = bitmap.allocationByteCount / 1024F / 1024F
    val maxSize = 5F //MB

    // Quality falls in proportion once the bitmap is over 5 MB. A 20 MB bitmap gives 100 / (20 /
    // 5) = 25, and anything up to 5 MB keeps 100.
    val quality = if (size <= maxSize) 100 else (100F / (size / maxSize)).toInt()

    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos)
    val bArray: ByteArray = bos.toByteArray()
    val imageString: Any = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Base64.getEncoder().encodeToString(bArray)
    } else {
        try {
            android.util.Base64.encodeToString(bArray, android.util.Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    val mime = MimeTypeMap.getSingleton()
    val type: String? = mime.getMimeTypeFromExtension("jpeg")

    // With withMimeType the result is a data URI, the MIME type for "jpeg" followed by ";base64,"
    // and the encoded bytes. Without it, only the Base64 text is returned.
    return (if (withMimeType) ("data:" + type + ";base64,") else "") + imageString
}

fun getBitmapFromURL(src: String): Bitmap? {
    // Blocks the calling thread until the download finishes. The connection and decoding run on
    // Dispatchers.Default.
    return runBlocking {
        try {
            // A successful connection returns here with whatever decodeStream produced, which can
            // be null, so the fallback below is reached only after an IOException.
            return@runBlocking withContext(Dispatchers.Default) {
                val url: URL
                var connection: HttpURLConnection? = null
                url = URL(src)
                connection = url.openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val input = connection.inputStream
                try {
                    input.use { BitmapFactory.decodeStream(it) }
                } finally {
                    // Disconnects in finally so the connection is released even if decoding
                    // throws.
                    connection.disconnect()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // After an IOException the default ic_user drawable is decoded instead. The result is null
        // if no application context is available.
        HoopInitializers.getInstance()?.applicationContext?.let { context ->
            BitmapFactory.decodeResource(context.resources, R.drawable.ic_user)
        }
    }
}

fun saveToInternalStorage(bitmapImage: Bitmap): String? {
    var string: String? = null
    HoopInitializers.getInstance()?.applicationContext?.let { context ->
        val cw = ContextWrapper(context)
        var fos: FileOutputStream? = null
        try {
            // Private directory "app_imageDir" inside the app's data folder
            val directory = cw.getDir("imageDir", Context.MODE_PRIVATE)
            // Each call writes the same profile.jpg file and replaces any earlier image. The bytes
            // are PNG-compressed.
            val mypath = File(directory, "profile.jpg")
            fos = FileOutputStream(mypath)
            // Use the compress method on the BitMap object to write image to the OutputStream
            val compressed = bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.close()
            // The path is returned only when compress reports success. It stays null when the app
            // context is missing or any exception occurs.
            if (compressed)
                string = mypath.absolutePath
        } catch (e: Exception) {
            fos?.close()
            e.printStackTrace()
        }
    }
    return string
}

fun loadImageFromStorage(path: String): Bitmap? {
    return try {
        val options = BitmapFactory.Options()
        // Asks the decoder to subsample by a factor of 3, which gives a smaller bitmap than the
        // stored image.
        options.inSampleSize = 3
        BitmapFactory.decodeFile(path, options)
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        null
    }
}

fun View.printShadow() {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline) {
            // Corner radius is half the view's height, so the outline is a pill with fully rounded
            // ends. The size comes from the receiver view's width and height.
            outline.setRoundRect(0, 0, width, height, height / 2f)
        }
    }
    // Clipping to the outline also cuts the view's content to the rounded shape, not only its
    // shadow.
    clipToOutline = true
}

fun Calendar.printTime(): String =
    String.format("%02d:%02d", this[Calendar.HOUR_OF_DAY], this[Calendar.MINUTE]).removePrefix("0")


fun View.printShadowRect() {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline) {
            // Same outline as printShadow but with a fixed 5 px corner radius.
            outline.setRoundRect(0, 0, width, height, 5f)
        }
    }
    clipToOutline = true
}

fun Polyline.addInfoWindow(
    context: Context,
    map: GoogleMap,
    tag: String,
    time: String,
    distance: String,
    selected: Boolean
) {
    // Anchors the label at the point one third along the point list, so 10 points give index 3.
    // The list must not be empty.
    val middle: LatLng = points[points.size / 3]

    val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val infoWindow = PolylineWindowBinding.inflate(inflater, null, false)

    // A selected route gets the secondary theme color as background with white text. Any other
    // route gets a white background with the normal text color.
    infoWindow.root.background =
        if (selected) ColorDrawable(Color.parseColor(getSecondaryColor())) else
            ColorDrawable(ContextCompat.getColor(context, R.color.white))

    infoWindow.time.setTextColor(
        if (selected) ContextCompat.getColor(context, R.color.white) else
            ContextCompat.getColor(context, R.color.text)
    )
    infoWindow.time.text = "$time ($distance)"

    // The inflated layout is never attached to a window. It is rendered to a bitmap through
    // loadBitmapFromView and used as the marker icon.
    val marker = map.addMarker(
        MarkerOptions().position(middle)
            .icon(BitmapDescriptorFactory.fromBitmap(loadBitmapFromView(context, infoWindow.root)))
    )
    // Stores the caller's tag on the marker so the marker can later be matched back to its route.
    marker?.tag = tag
}

fun loadBitmapFromView(context: Context, view: View): Bitmap {
    val displayMetrics = DisplayMetrics()
    (context as? Activity)?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
    // Raw pixel counts are passed as measure specs. Their mode bits are zero, which means
    // unspecified, so the view measures to its content size.
    view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels)
    view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
    view.buildDrawingCache()
    // The bitmap takes the measured size, which must be non-zero for createBitmap to succeed.
    val bitmap: Bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    view.draw(canvas)
    return bitmap
}

/**
 * Decodes the encoded polyline format: each coordinate is a delta, stored as 5-bit chunks offset
 * by 63, with 0x20 marking that another chunk follows. The input must end on a complete latitude
 * and longitude pair, or indexing runs past the end and throws.
 */
fun decodePoly(encoded: String?): List<LatLng> {
    if (encoded == null || encoded == "") {
        // A null or empty input yields an empty list instead of throwing.
        return ArrayList()
    }

    val poly = ArrayList<LatLng>()
    var index = 0
    val len = encoded.length
    var lat = 0
    var lng = 0

    while (index < len) {
        var b: Int
        var shift = 0
        var result = 0
        do {
            b = encoded[index++].toInt() - 63
            // Chunks are stored least significant first, so each new 5-bit group is shifted 5 bits
            // further left.
            result = result or (b and 0x1f shl shift)
            shift += 5
        } while (b >= 0x20)
        // Undoes the sign folding: an odd value is negative. A result of 3 gives (3 shr 1).inv() =
        // -2, and a result of 4 gives 2.
        val dlat = if (result and 1 != 0) (result shr 1).inv() else result shr 1
        lat += dlat

        shift = 0
        result = 0
        do {
            b = encoded[index++].toInt() - 63
            result = result or (b and 0x1f shl shift)
            shift += 5
        } while (b >= 0x20)
        val dlng = if (result and 1 != 0) (result shr 1).inv() else result shr 1
        lng += dlng

        // Coordinates are accumulated as integers in units of 1e-5 degrees, so the running total
        // 3850000 becomes 38.5.
        val p = LatLng((lat.toDouble() / 1E5), (lng.toDouble() / 1E5))
        poly.add(p)
    }

    return poly
}

fun toPx(context: Context, dp: Int): Int {
    val displayMetrics: DisplayMetrics = context.resources.displayMetrics
    // The density factor is applied before truncating to an integer: 420 dpi gives 2.625, so 10 dp
    // yields 26 px.
    val px: Int = (dp * (displayMetrics.densityDpi.toFloat() / 160)).toInt()
    return px
}

fun calendarFromString(calendarText: String, timeZoneId: String? = null): Calendar {
    var calendar: Calendar = Calendar.getInstance()
    // The text must match this pattern with a numeric offset such as +0100. A mismatch throws
    // ParseException, and a null parse result fails at the !! below.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    val date: Date? = dateFormat.parse(calendarText)
    calendar.time = date!!
    if (timeZoneId != null)
        // With a zone id, the UTC-parsed calendar is replaced by the UtilTimeZone result. The
        // parse above still runs first, so malformed text throws either way.
        calendar = UtilTimeZone.getDateFormattedToTimeZoneId(calendarText, timeZoneId)
    return calendar
}

fun calendarToString(calendar: Calendar, timeZoneId: String? = null): String {
    val time = calendar.time
    if (timeZoneId != null) {
        // Takes the instant's wall-clock fields in the default zone and keeps those fields in the
        // given zone. If the device shows 10:00 and the target zone is at +02:00, the output is
        // 08:00 with a Z suffix.
        val localDateTime = LocalDateTime.fromDateFields(time)
        val zone = DateTimeZone.forID(timeZoneId)
        val zonedDateTime = DateTime(localDateTime.toDateTime()).withZoneRetainFields(zone)
        return DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZoneUTC().print(zonedDateTime)
    }
    // Without a zone id, the instant itself is printed in UTC.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return dateFormat.format(time)
}

fun getCurrentDateTime(): Calendar {
    return Calendar.getInstance()
}

fun todayAt12(): Calendar {
    // Uses noon of the current day in the default time zone, with seconds and milliseconds
    // cleared.
    val todayAt12 = getCurrentDateTime()
    todayAt12[Calendar.HOUR_OF_DAY] = 12
    todayAt12[Calendar.MINUTE] = 0
    todayAt12[Calendar.SECOND] = 0
    todayAt12[Calendar.MILLISECOND] = 0
    return todayAt12
}

fun Calendar.isToday(): Boolean {
    val now = Calendar.getInstance()
    // The current day is taken in this calendar's own time zone, the same zone its fields are read in.
    now.timeZone = timeZone

    return this[Calendar.DAY_OF_YEAR] == now[Calendar.DAY_OF_YEAR] &&
            this[Calendar.YEAR] == now[Calendar.YEAR]
}

fun saveThemePrefs(context: Context, primaryColor: String, secondaryColor: String, imageUrl: String?) {
    val prefs = context.getSharedPreferences(THEME_PREFS, Context.MODE_PRIVATE)
    val editor = prefs.edit()
    // Writes the three theme values that getThemeColours, getPrimaryColour, getSecondaryColour and
    // getThemeImage read back.
    editor.putString("primaryColor", primaryColor).commit()
    editor.putString("secondaryColor", secondaryColor).commit()
    editor.putString("imageUrl", imageUrl).commit()
    editor.apply()
}

fun saveStatusPreferences(context: Context, status: Status) {
    val gson = Gson()
    // The whole Status is serialized to JSON under the "status-prefs" key, replacing any earlier
    // value.
    val json = gson.toJson(status)
    PreferenceUtil.getInstance(context).saveString("status-prefs", json)
}

fun getStatusPreferences(context: Context): Status? {
    val preferenceValue = PreferenceUtil.getInstance(context).getString("status-prefs")
    // Returns whatever Gson rebuilds from the stored text. Callers treat a null result as "no
    // status saved".
    val status = Gson().fromJson(preferenceValue, Status::class.java)
    return status
}

fun isPaymentsFeatureEnabled(context: Context): Boolean {
    val status = getStatusPreferences(context)

    // True only when the stored flag equals 1. A missing status, missing features or any other
    // value gives false.
    return status?.features?.payments == 1
}

fun isKYCFeatureEnabled(context: Context): Boolean {
    val status = getStatusPreferences(context)

    return status?.features?.kyc == 1
}

fun getThemeColours(context: Context): String? {
    val prefs = context.getSharedPreferences(THEME_PREFS, Context.MODE_PRIVATE)
    val primaryColor = prefs.getString("primaryColor", null)
    val secondaryColor = prefs.getString("secondaryColor", null)

    // Returns null unless both colors are stored. Otherwise it builds a key such as
    // "custom_<primary>_<secondary>".
    return if (primaryColor != null && secondaryColor != null) {
        "custom_" + primaryColor + "_" + secondaryColor
    } else {
        null
    }
}

fun getPrimaryColour(context: Context): String {
    val prefs = context.getSharedPreferences(THEME_PREFS, Context.MODE_PRIVATE)
    var finalColor = prefs.getString("primaryColor", null) ?: UserDataController.GREEN_HOOP_COLOR
    // The literal string "null" counts as missing. An empty stored string falls back to the default.
    if (finalColor != "null") {
        // A stored value without the leading '#' gets one, so "ff0000" becomes "#ff0000". A value
        // such as "12345" becomes "#12345", which fails validation and falls back to the default.
        if (finalColor.firstOrNull() != '#') finalColor = "#${finalColor}"
        if (!isValidHexaCode(finalColor)) finalColor = UserDataController.GREEN_HOOP_COLOR
    } else {
        finalColor = UserDataController.GREEN_HOOP_COLOR
    }
    return finalColor
}

fun getSecondaryColour(context: Context): String {
    val prefs = context.getSharedPreferences(THEME_PREFS, Context.MODE_PRIVATE)
    // Follows the same rules as getPrimaryColour, with the purple default used for the secondary
    // color.
    var finalColor = prefs.getString("secondaryColor", null) ?: UserDataController.PURPLE_HOOP_COLOR
    if (finalColor != "null") {
        if (finalColor.firstOrNull() != '#') finalColor = "#${finalColor}"
        if (!isValidHexaCode(finalColor)) finalColor = UserDataController.PURPLE_HOOP_COLOR
    } else {
        finalColor = UserDataController.PURPLE_HOOP_COLOR
    }
    return finalColor
}

fun getThemeImage(context: Context): String? {
    val prefs = context.getSharedPreferences(THEME_PREFS, Context.MODE_PRIVATE)

    // Returns null until saveThemePrefs has stored an image URL.
    return prefs.getString("imageUrl", null)
}

/**
 * The argument must be non-empty, because the first character is read without a length check. For
 * example, "#FFF" and "#a1B2c3" pass, while "#FFFF" fails on length.
 */
fun isValidHexaCode(str: String): Boolean {

    // Check for a valid hexadecimal color code (#RGB or #RRGGBB).
    if (str[0] != '#')
        return false

    if (str.length != 4 && str.length != 7)
        return false

    for (i in 1 until str.length) {
        if (!((str[i] in '0'..'9') || (str[i] in 'a'..'f') || (str[i] in 'A'..'F')))
            return false
    }

    return true
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.disable() {
    // A disabled view is drawn at half opacity. enable restores full opacity.
    alpha = .5f
    isEnabled = false
}

fun View.enable() {
    alpha = 1f
    isEnabled = true
}

fun View.isAlphaEnabled(enabled: Boolean) {
    if (enabled)
        enable()
    else
        disable()
    this.isEnabled = enabled
}

fun Button.disable(maintainTextColor: Boolean = false) {
    // The text color is read before disabling, so a color list's disabled color can be replaced by
    // the color shown while the button was enabled.
    val color: Int = this.currentTextColor
    alpha = .5f
    isEnabled = false
    if (maintainTextColor) setTextColor(color)
}

fun Button.enable() {
    alpha = 1f
    isEnabled = true
}

/**
 * Chooses the Button overloads of enable and disable, so maintainTextColor applies only when
 * disabling.
 */
fun Button.isAlphaEnabled(enabled: Boolean, maintainTextColor: Boolean = false) {
    if (enabled)
        enable()
    else
        disable(maintainTextColor)
}

fun String.countryCodeToUnicodeFlag(): String {
    val unicodeFlagBuilder = StringBuilder()

    for (i in this.indices) {
        val char = this[i]
        // Keeps only the letters A to Z, so lowercase letters and other characters are dropped
        // before the flag is built.
        if (char in 'A'..'Z') {

            unicodeFlagBuilder.append(char)
        }
    }
    // Each kept letter becomes four bytes, the last derived from the letter's code minus 91. The
    // whole list is then read as UTF-16 text.
    return unicodeFlagBuilder.toString()
        .toByteArray()
        .fold(
            mutableListOf<Byte>(),
            { caseAccumulator, uByte ->
                caseAccumulator.addAll(
                    listOf(
                        // UTF-16 surrogate pair of the regional indicator symbol for this letter
                        0xD8.toByte(),
                        0x3C.toByte(),
                        0xDD.toByte(),
                        (uByte - 91).toByte()
                    )
                )
                caseAccumulator
            }
        )
        .toByteArray()
        .toString(Charsets.UTF_16)
}

private fun findGCD(a: Int, b: Int): Int {
    // Euclid's algorithm by remainders. For example, findGCD(12, 18) calls findGCD(6, 12), then
    // findGCD(0, 6), and returns 6. findGCD(0, 0) returns 0.
    return if (a == 0) b else findGCD(b % a, a)
}

fun findGCD(min: Int, recommended: Int, max: Int, avg: Int): Int {
    // Returns the greatest common divisor of all four values, built from the divisors of two
    // pairs.
    return findGCD(findGCD(min, max), findGCD(recommended, avg))
}

fun getReadablePrice(price: Float): String {
    return try {
        var formattedDecimal = price.toString()
        // Zero skips the two-decimal format and stays as "0.0", which shows as "0,0".
        if (price != 0f) {
            formattedDecimal = String.format("%.2f", price)
        }
        // Euro amounts put the symbol after the number. Other currencies put it before. For
        // example, 3.5 in EUR gives "3,50 €".
        if (HoopConstants.moneyConfig.currency == "EUR") {
            replaceDotWithComma("$formattedDecimal ${HoopConstants.moneyConfig.currencySymbol}")
        } else {
            replaceDotWithComma("${HoopConstants.moneyConfig.currencySymbol} $formattedDecimal")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        replaceDotWithComma("${HoopConstants.moneyConfig.currencySymbol} $price")
    }
}

fun replaceDotWithComma(decimalNumber: String): String {
    // Replaces every dot in the text, including any dot inside the currency symbol.
    return decimalNumber.replace(".", ",")
}

fun findNextWeekday(targetDay: Int): String {
    require(targetDay in 0..6) // 0 = SUNDAY, 1 = MONDAY, ... 6 = SATURDAY

    val currentDay = LocalDate.now()
    val currentWeekday = currentDay.dayOfWeek.value % 7 // Convert to 0 = SUNDAY, ... 6 = SATURDAY
    // Counts days ahead with wrap-around. Today Wednesday (3) and target Monday (1) gives (1 - 3 +
    // 7) % 7 = 5. Only the day of the month is returned, and the current day counts as its own
    // next occurrence.
    val daysToAdd = (targetDay - currentWeekday + 7) % 7

    return if (daysToAdd == 0) {
        currentDay.dayOfMonth.toString()
    } else {
        currentDay.plusDays(daysToAdd.toLong()).dayOfMonth.toString()
    }
}

fun findNextWeekday(dateTime: DateTime): String {
    val targetDay = dateTime.dayOfWeek

    require(targetDay in 1..7) // 1 = MONDAY, 2 = TUESDAY ... 7 = SUNDAY

    val currentDay = LocalDate.now()
    val currentWeekday = currentDay.dayOfWeek.value % 7 // Convert to 0 = SUNDAY, ... 6 = SATURDAY
    // Joda numbers Sunday 7 while currentWeekday uses 0 for Sunday. Because 7 ≡ 0 modulo 7, Sunday
    // still gives the same daysToAdd.
    val daysToAdd = (dateTime.dayOfWeek - currentWeekday + 7) % 7

    return if (daysToAdd == 0) {
        currentDay.dayOfMonth.toString()
    } else {
        currentDay.plusDays(daysToAdd.toLong()).dayOfMonth.toString()
    }
}

fun getCorrectTimeAsCalendar(
    dateTime: DateTime,
    dayId: Int,
    leaveAtType: LeaveAtType? = null,
    matchRangeMinutes: Int = 30,
    avoidMinutesCorrection: Boolean = false,
): Calendar {
    // START moves the time earlier and END moves it later by matchRangeMinutes. With a 30-minute
    // range, START at 00:10 becomes 23:40 on the previous day, and that shifted day is the one
    // compared below.
    val correctedLocalTime = if (!avoidMinutesCorrection) {
        when (leaveAtType) {
            LeaveAtType.START -> dateTime.minusMinutes(matchRangeMinutes)
            LeaveAtType.END -> dateTime.plusMinutes(matchRangeMinutes)
            else -> dateTime
        }
    } else {
        dateTime
    }
    val calendar = correctedLocalTime.toCalendar(Locale.getDefault())
    // dayId uses Joda numbering, 1 for Monday to 7 for Sunday. Shifted Tuesday (2) with dayId
    // Friday (5) adds 3 days, and shifted Friday (5) with dayId Tuesday (2) adds 7 - 3 = 4. Only
    // the date moves, and the time of day is kept.
    if (correctedLocalTime.dayOfWeek < dayId) {
        calendar.add(Calendar.DAY_OF_MONTH, dayId - correctedLocalTime.dayOfWeek)
    } else if (correctedLocalTime.dayOfWeek > dayId) {
        calendar.add(Calendar.DAY_OF_MONTH, 7 - (correctedLocalTime.dayOfWeek - dayId))
    } else {
        // On the same weekday, the result moves a week ahead if the shifted time has already
        // passed. For END it also moves ahead if the unshifted time minus the range has passed.
        if (calendar.time < Calendar.getInstance().time || leaveAtType == LeaveAtType.END && dateTime.minusMinutes(matchRangeMinutes).toCalendar(Locale.getDefault()).time < Calendar.getInstance().time) {
            // have passed the same day we are in, so we must search for this day next week
            calendar.add(Calendar.DAY_OF_MONTH, 7)
        }
    }
    return calendar
}

fun havePassedTheDayBetweenDateAndNow(date: Calendar): Boolean {
    val today: Calendar = Calendar.getInstance().apply {
        this.set(Calendar.HOUR_OF_DAY, 0)
        this.set(Calendar.MINUTE, 0)
        this.set(Calendar.SECOND, 0)
        this.set(Calendar.MILLISECOND, 0)
    }
    // Works on a clone so the caller's calendar keeps its time fields.
    val dateToCompare = (date.clone() as Calendar).apply {
        this.set(Calendar.HOUR_OF_DAY, 0)
        this.set(Calendar.MINUTE, 0)
        this.set(Calendar.SECOND, 0)
        this.set(Calendar.MILLISECOND, 0)
    }
    // True only when the date's day is strictly before today. Any time earlier today still gives
    // false.
    return dateToCompare.before(today)
}

fun emptyString(): String {
    return ""
}

fun getTodayAsDayOfWeek(): Int {
    val day = getCurrentDateTime()[Calendar.DAY_OF_WEEK]
    // Maps Calendar's Sunday-first 1 to 7 to Monday-first numbering: Sunday 1 becomes 7, and
    // Monday 2 becomes 1.
    return if (day == 1) {
        7
    } else {
        day - 1
    }
}

/**
 * Property form of getTodayAsDayOfWeek (1 = Monday through 7 = Sunday), read fresh on each access.
 */
val todayAsDayOfWeek: Int
    /**
     * Without the JvmName, this getter would compile to getTodayAsDayOfWeek(), the same JVM
     * signature as the function above.
     */
    @JvmName("todayAsDayOfWeekValue") get() = getTodayAsDayOfWeek()

fun Calendar.timeIsAfterNow(): Boolean {
    return true
}

fun getStringFromMonthNumber(monthNumber: String): String {
    // The text must be a whole number from 1 to 12. Otherwise toInt or Month.of throws.
    val month = Month.of(monthNumber.toInt())
    // Uses the full Spanish month name with its first letter upper-cased, so "enero" becomes
    // "Enero".
    return capitalizeFirstLetter(
        month.getDisplayName(
            TextStyle.FULL,
            Locale("es", "ES")
        )
    )
}

fun getNextMonthPreviousYearStart(): String {
    val calendar = OffsetDateTime.now(ZoneOffset.UTC)
    // Counted from now in UTC. From month M of year Y the result is the first of month M+1 in year
    // Y-4 at 00:00:00Z. From December it rolls to January of Y-3.
    val formattedDate = calendar
        .plusMonths(1) // Next (+1) month
        .minusYears(4) // 4 years before (-4)
        .with(TemporalAdjusters.firstDayOfMonth())
        .withHour(0)
        .withMinute(0)
        .withSecond(0)
        .withNano(0)
        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"))
    return formattedDate
}

fun normalizeToMidnight(calendar: Calendar): Calendar {
    // Mutates the given calendar and returns the same instance, so the caller's object changes
    // too.
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar
}

fun capitalizeFirstLetter(string: String): String {
    if (string.isEmpty()) return string
    // Lower-cases everything after the first letter, so "aBC" becomes "Abc".
    return string.substring(0, 1).uppercase(Locale.ROOT) + string.substring(1).lowercase(Locale.ROOT)
}

fun binaryTrue(): Int {
    return 1
}

fun binaryFalse(): Int {
    return 0
}

// The helpers above in the other call form, extension or plain, that the screens use.
@JvmName("visibleView")
fun visible(view: View) = view.visible()

@JvmName("goneView")
fun gone(view: View) = view.gone()

@JvmName("invisibleView")
fun invisible(view: View) = view.invisible()

@JvmName("printTimeOf")
fun printTime(calendar: Calendar) = calendar.printTime()

/**
 * This extension and getReadablePrice(price) both compile to a static method taking one float, so
 * a distinct JVM name keeps them from clashing. The same reason holds for each wrapper here.
 */
@JvmName("readablePriceOf")
fun Float.getReadablePrice() = getReadablePrice(this)

@JvmName("calendarOf")
fun String.calendarFromString(timeZoneId: String? = null) = calendarFromString(this, timeZoneId)

@JvmName("stringOf")
fun Calendar.calendarToString(timeZoneId: String? = null) = calendarToString(this, timeZoneId)

@JvmName("decodePolyOf")
fun String?.decodePoly() = decodePoly(this)

@JvmName("replaceDotWithCommaOf")
fun String.replaceDotWithComma() = replaceDotWithComma(this)

@JvmName("toPxOf")
fun Context.toPx(dp: Int) = toPx(this, dp)

@JvmName("isPaymentsFeatureEnabledIn")
fun Context.isPaymentsFeatureEnabled() = isPaymentsFeatureEnabled(this)

@JvmName("isKYCFeatureEnabledIn")
fun Context.isKYCFeatureEnabled() = isKYCFeatureEnabled(this)

@JvmName("getThemeImageOf")
fun Context.getThemeImage() = getThemeImage(this)

@JvmName("saveThemePrefsIn")
fun Context.saveThemePrefs(primaryColor: String, secondaryColor: String, logoString: String?) =
    saveThemePrefs(this, primaryColor, secondaryColor, logoString)

@JvmName("monthNameOf")
fun String.getStringFromMonthNumber() = getStringFromMonthNumber(this)
