package com.peltatia.features.tripHistory.domain.mappers

import com.peltatia.features.tripHistory.entities.CounterData
import com.peltatia.features.tripHistory.entities.TripHistoryDataHolder
import com.peltatia.features.tripHistory.entities.TripHistoryDayHolder
import com.peltatia.features.tripHistory.entities.TripHistoryMonthHolder

/**
 * Output interleaves month headers, day headers and trips in input order. An empty list gives an
 * empty result.
 */
class TripHistoryListMapper {
    // Adds a month holder and a day holder before a trip when its year, month or day differs from the
    // previous trip in the list, or, for the first trip, from lastOldTrip.
    fun map(list : List<TripHistoryDataHolder>, lastOldTrip: TripHistoryDataHolder?, counterData: CounterData?): List<Any> {
        val listReturn = mutableListOf<Any>()
        // Year, month and day are compared as strings, each against the previous trip only, and a
        // new month always starts a new day.
        list.forEachIndexed { index, it ->
            if (((it.leavesAtAsDateHolder.month != lastOldTrip?.leavesAtAsDateHolder?.month ||
                    it.leavesAtAsDateHolder.year != lastOldTrip?.leavesAtAsDateHolder?.year) && index == 0) ||
                ((it.leavesAtAsDateHolder.month != list.getOrNull(index - 1)?.leavesAtAsDateHolder?.month ||
                    it.leavesAtAsDateHolder.year != list.getOrNull(index - 1)?.leavesAtAsDateHolder?.year) && index != 0)) {
                // The count is looked up by year, then month. A null counterData, a missing year or
                // a missing month gives a null count.
                listReturn.add(
                    TripHistoryMonthHolder(
                        it.leavesAtAsDateHolder.month,
                        it.leavesAtAsDateHolder.year,
                        counterData?.data?.get(it.leavesAtAsDateHolder.year)?.get(
                            it.leavesAtAsDateHolder.month
                        )?.toString()
                    )
                )
            }
            if (((it.leavesAtAsDateHolder.day != lastOldTrip?.leavesAtAsDateHolder?.day ||
                    it.leavesAtAsDateHolder.month != lastOldTrip?.leavesAtAsDateHolder?.month ||
                    it.leavesAtAsDateHolder.year != lastOldTrip?.leavesAtAsDateHolder?.year) && index == 0) ||
                ((it.leavesAtAsDateHolder.day != list.getOrNull(index - 1)?.leavesAtAsDateHolder?.day ||
                    it.leavesAtAsDateHolder.month != list.getOrNull(index - 1)?.leavesAtAsDateHolder?.month ||
                    it.leavesAtAsDateHolder.year != list.getOrNull(index - 1)?.leavesAtAsDateHolder?.year) && index != 0)) {
                listReturn.add(
                    TripHistoryDayHolder(
                        it.leavesAtAsDateHolder.day,
                        it.leavesAtAsDateHolder.dayOfWeek
                    )
                )
            }

            // Each trip always comes after any headers added for it.
            listReturn.add(it)
        }

        return listReturn
    }

    companion object {
        const val ZERO = 0
        const val ONE = 1
    }
}
