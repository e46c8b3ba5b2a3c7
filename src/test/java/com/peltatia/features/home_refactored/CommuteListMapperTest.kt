package com.peltatia.features.home_refactored

import com.peltatia.features.home_refactored.domain.mappers.CommuteListMapper
import com.peltatia.features.home_refactored.entities.Commute
import com.peltatia.features.home_refactored.entities.DriverCommute
import com.peltatia.features.home_refactored.entities.PassengerCommute
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** How home lays out the week: a heading per weekday, the days from today on, each day by time. */
class CommuteListMapperTest {

    private val zone = "Europe/Madrid"
    private val wire = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC)

    /** The backend's text for [daysAhead] days from today at [hour]:[minute] in Madrid. */
    private fun at(daysAhead: Long, hour: Int, minute: Int = 0): String =
        wire.format(LocalDate.now().plusDays(daysAhead).atTime(hour, minute).atZone(ZoneId.of(zone)))

    private fun driver(id: Int, leavesAt: String?) = DriverCommute(
        id, "A", "B", true, true, 0, null, null, null, zone, null, null, leavesAt, 3, 100, null,
    )

    private fun passenger(id: Int, start: String) = PassengerCommute(
        id, "B", "A", true, true, 0, null, null, null, zone, null, start, start, null, null, null,
    )

    private fun List<Any>.shape(): List<String> = map {
        when (it) {
            is DateTime -> "day ${it.dayOfWeek}"
            is Commute -> "commute ${it.id}"
            else -> "?"
        }
    }

    private fun weekday(daysAhead: Long) = "day ${LocalDate.now().plusDays(daysAhead).dayOfWeek.value}"

    @Test
    fun eachDayGetsAHeadingBeforeItsCommutesFromTodayOnAndInTimeOrder() = runBlocking {
        val commutes = listOf(
            driver(1, at(3, 9)),
            passenger(2, at(1, 18)),
            driver(3, at(1, 7, 30)),
            // Two days ago is, weekly, the last day of the coming week.
            passenger(4, at(-2, 10)),
            driver(5, at(0, 20)),
            // No departure time: not placed on any day.
            driver(6, null),
        )

        val mapped = CommuteListMapper().mapListWithDaysBetween(commutes)

        assertEquals(
            listOf(
                weekday(0), "commute 5",
                weekday(1), "commute 3", "commute 2",
                weekday(3), "commute 1",
                weekday(5), "commute 4",
            ),
            mapped.shape(),
        )
    }
}
