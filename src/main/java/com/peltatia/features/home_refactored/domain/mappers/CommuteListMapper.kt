/*
 * Flattens commutes into a display list ordered by how many days ahead their weekday falls from
 * today, putting one DateTime header before each day's commutes. A separate method matches each
 * commute's origin and destination links to stored addresses by id for aliasing.
 */
package com.peltatia.features.home_refactored.domain.mappers

import android.content.Context
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.features.home_refactored.entities.Commute
import org.joda.time.DateTime

class CommuteListMapper {

  suspend fun mapListWithDaysBetween(commutes: List<Commute>): List<Any> {
    val listWithDays = mutableListOf<Any>()
    val today = DateTime.now()
    // Commutes with no dateTime are dropped; Joda weekdays run 1 (Monday) to 7, so the key is days
    // ahead, 0 to 6: today Wednesday 3, commute Friday 5 gives (7 - (3 - 5)) % 7 = 2, while Monday
    // gives 5.
    val commutesSortedByDaysAway = commutes
      .filter { it.dateTime != null }
      .sortedBy { (SEVEN - (today.dayOfWeek - it.dateTime!!.dayOfWeek)) % SEVEN }

    // groupBy keeps first-seen order, so the groups stay in days-ahead order; within a day,
    // commutes sort by time of day.
    val mapOfWeeklyDays = commutesSortedByDaysAway
      .groupBy { it.dateTime!!.dayOfWeek }
      .mapValues { it.value.sortedBy { commute -> commute.dateTime!!.toLocalTime() } }

    val weeklyDays = mapOfWeeklyDays.toList()
    // Each day header goes before the first commute of its day, counted without headers
    val positionDayPairs = weeklyDays
      .foldIndexed(mutableListOf<Pair<Int, DateTime>>()) { index, positionDayPairs, pair ->
        val currentIndex = if (index == ZERO) {
          ZERO
        } else {
          positionDayPairs[index - ONE].first + weeklyDays[index - ONE].second.size
        }
        // The header is the DateTime of that day's earliest commute; every group has at least one
        // entry.
        positionDayPairs.add(currentIndex to pair.second.first().dateTime!!)
        positionDayPairs
      }

    mapOfWeeklyDays.forEach { (_, commutesOfTheDay) ->
      listWithDays.addAll(commutesOfTheDay)
    }
    // Inserting from the end keeps earlier positions valid: groups of 2 and 3 give positions 0 and
    // 2, so inserting at 2 and then at 0 yields header, 2 commutes, header, 3 commutes.
    positionDayPairs.reversed().forEach { (position, day: DateTime) ->
      listWithDays.add(position, day)
    }

    return listWithDays.toList()
  }

  suspend fun mapListAddingAddressAlias(
    context: Context,
    commutes: List<Commute>,
    addressList: List<AddressHolder>
  ): List<Commute> = commutes.map { commute ->
    val currentOriginAddress = addressList.find { it.id == commute.links?.get("origin")?.id }
    val currentDestinationAddress =
      addressList.find { it.id == commute.links?.get("destination")?.id }
    commute.setAliases(context, currentOriginAddress, currentDestinationAddress)
    commute
  }

  companion object {
    private const val SEVEN = 7
    private const val ONE = 1
    private const val ZERO = 0
  }
}
