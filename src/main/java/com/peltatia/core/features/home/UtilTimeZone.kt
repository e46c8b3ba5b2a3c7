package com.peltatia.core.features.home

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object UtilTimeZone {

    /**
     * Reads the backend's date-time text ("yyyy-MM-dd'T'HH:mm:ssZ") and returns a Calendar whose
     * fields show that moment as wall-clock time in [zoneId]. For example "2024-05-06T08:00:00+0000"
     * with "Europe/Madrid" gives 10:00. This is the reverse of calendarToString(calendar, zoneId).
     */
    fun getDateFormattedToTimeZoneId(text: String, zoneId: String): Calendar {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val zonedDateTime = DateTime(dateFormat.parse(text), DateTimeZone.forID(zoneId))
        return Calendar.getInstance().apply { time = zonedDateTime.toLocalDateTime().toDate() }
    }
}
