/*
 * Loads a user's trip history and pages through it, publishing each batch of display rows to a
 * LiveData on the main thread. getTripHistory fetches the first page once and keeps every trip in
 * tripList, sorted newest first. getNextPagination fetches page nextPage, merges it into tripList
 * and shows only trips after lastTripInList, the last trip already sent to the view. Both run on
 * the IO dispatcher and share loadMutex, so a pagination call that arrives while another load
 * holds the lock is dropped, not queued.
 */
package com.peltatia.features.tripHistory.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.features.tripHistory.domain.mappers.TripHistoryListMapper
import com.peltatia.features.tripHistory.domain.usecases.GetTripHistoryUseCase
import com.peltatia.features.tripHistory.entities.CounterData
import com.peltatia.features.tripHistory.entities.TripHistoryDataHolder
import com.peltatia.features.tripHistory.entities.TripHistoryUIModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class TripHistoryViewModel(
    private val tripHistoryUseCase: GetTripHistoryUseCase,
    private val userUseCase: GetUserUseCase
) : ViewModel() {

    /**
     * Body of the month counter call, null if that call returns no body; passed to every mapper
     * call.
     */
    private var tripCounter: CounterData? = null
    /**
     * The first request passes no page number, so paging starts at 2; it advances after each page
     * that succeeds with trips.
     */
    private var nextPage: Int = 2
    /**
     * Set equal to nextPage when a page fails or is empty, which the end check in
     * getNextPagination reads as no more pages.
     */
    private var prevPage: Int = 1
    private var userId: Int = -1
    private var isAlreadyMakingARequest: Boolean = false
    private val loadMutex = Mutex()
    /**
     * Every trip fetched so far, including ones never shown, sorted newest first.
     */
    private var tripList: MutableList<TripHistoryDataHolder> = mutableListOf()
    private var tripListToAddInView: List<Any> = mutableListOf()
    /**
     * Boundary between trips already sent to the view and those still pending in tripList.
     */
    private var lastTripInList: TripHistoryDataHolder? = null
    private val _tripHistoryLiveData: MutableLiveData<TripHistoryUIModel> =
        MutableLiveData<TripHistoryUIModel>()
    /**
     * No type is declared, so the MutableLiveData itself is exposed.
     */
    val tripHistoryLiveData = _tripHistoryLiveData

    /**
     * withLock is inline, so each return@launch below leaves the block and still releases the
     * lock. A non-empty tripList means the first page is loaded, so repeat calls do nothing.
     */
    fun getTripHistory() = viewModelScope.launch(Dispatchers.IO) { loadMutex.withLock {
        if (tripList.isNotEmpty()) return@launch

        emitUIModel(showLoading = true)
        val response: List<TripHistoryDataHolder>?

        val id = userUseCase.getId()
            ?: return@launch emitUIModel(showLoading = false, showPlaceholderEmptyList = false, showError = emptyString())

        userId = id

        val apiResponse = tripHistoryUseCase.invoke(userId = userId)

        if (apiResponse.isSuccessful) {
            // A successful empty body shows the placeholder; a failed response falls through to
            // the null check below.
            if (apiResponse.body()?.isEmpty() == true) return@launch emitUIModel(showLoading = false, showPlaceholderEmptyList = true)
        }

        response = apiResponse.body()?.let { orderTrips(it) }

        if (response == null) return@launch emitUIModel(showLoading = false, showPlaceholderEmptyList = false, showError = emptyString())

        // Drop trips that leave strictly before their limit date
        val tripHistoryListUpdate =
            response.filter {!(it.leavesAtAsDateHolder.toCalendar().before(it.limitDate) && it.leavesAtAsDateHolder.toCalendar().compareTo(it.limitDate) != 0)}

        // The whole page is kept, filtered-out trips included, so pagination can show them later.
        tripList.addAll(response)
        // Falls back to the oldest fetched trip when the filter removed every trip.
        lastTripInList = tripHistoryListUpdate.lastOrNull() ?: response.lastOrNull()

        val monthTripCount = tripHistoryUseCase.getMonthCounterTripsDriver(userId = userId)
        tripCounter = monthTripCount.body()
        // lastOldTrip is null because nothing was shown before this batch.
        tripListToAddInView = TripHistoryListMapper().map(list = tripHistoryListUpdate, lastOldTrip = null, counterData =  tripCounter)

        emitUIModel(
            tripHistoryList = tripListToAddInView,
            showLoading = false,
            showPlaceholderEmptyList = false
        )
    } }

    /**
     * tryLock drops this call instead of waiting, and the finally block at the end unlocks on
     * every path.
     */
    fun getNextPagination() = viewModelScope.launch(Dispatchers.IO) { if (!loadMutex.tryLock()) return@launch; try {
        if (isAlreadyMakingARequest) return@launch
        isAlreadyMakingARequest = true
        // -1 when lastTripInList is null or absent, so the sublists below then start at index 0.
        val lastTripMapReference = tripList.indexOf(lastTripInList)

        // Pages are exhausted and the last stored trip has already been shown.
        if (nextPage == prevPage && lastTripInList == tripList.last()) {
            return@launch emitUIModel(showLoading = false)
        }

        val response =
            tripHistoryUseCase.getNextTripHistoryPagination(userId =userId, page =nextPage)

        if (!response.isSuccessful || response.body().isNullOrEmpty()) {
            // Marks the pages as exhausted, then shows stored trips after lastTripInList. For
            // example, size 10 and reference 6 gives indices 7 to 9, while reference 9 leaves
            // nothing to show.
            prevPage = nextPage

            if (tripList.size - 1 <= lastTripMapReference) return@launch emitUIModel(showLoading = false)

            val tripHistoryListUpdate =
                tripList.subList(lastTripMapReference + 1, tripList.size)

            tripListToAddInView = TripHistoryListMapper().map(
                list = tripHistoryListUpdate,
                lastOldTrip = lastTripInList!!,
                counterData = tripCounter
            )
            lastTripInList = tripHistoryListUpdate.last()
            emitUIModel(
                tripHistoryList = tripListToAddInView,
                showLoading = false,
                showPlaceholderEmptyList = false
            )
            isAlreadyMakingARequest = false
            return@launch
        }

        // Cleared before the duplicate check, so a page with nothing new doesn't block later
        // calls.
        isAlreadyMakingARequest = false

        // The page holds nothing new. nextPage advances, so the next call requests the following
        // page.
        if (response.body() == tripList || tripList.containsAll(response.body()!!)) {
            nextPage++
            return@launch
        }

        val orderedTripList: MutableList<TripHistoryDataHolder> =
            (tripList + orderTrips(response.body()!!)).toMutableList()

        // After the re-sort, the slice below holds only trips that sort after lastTripInList.
        tripList = orderTrips(orderedTripList).toMutableList()

        val lastTripIndex = tripList.indexOf(lastTripInList)

        // For example, lastTripIndex 4 in a merged list of 9 gives indices 5 to 8.
        val tripHistoryListUpdate = tripList.subList(lastTripIndex + 1, tripList.size)

        // Only trips that don't leave before the limit date of the last new trip
        val limitDate = tripHistoryListUpdate.last().limitDate

        // Because the list is sorted newest first, the filter removes only an oldest suffix. Those
        // trips stay in tripList unshown, after the new lastTripInList.
        val filteredTripHistory =
            tripHistoryListUpdate.filter { !it.leavesAtAsDateHolder.toCalendar().before(limitDate) }

        if (filteredTripHistory.isNotEmpty()) {
            tripListToAddInView = TripHistoryListMapper().map(
                list = filteredTripHistory,
                lastOldTrip = lastTripInList!!,
                counterData = tripCounter
            )
            lastTripInList = filteredTripHistory.last()
        }

        // Advances even when nothing passed the filter, so the next call fetches the following
        // page.
        nextPage++

        if (filteredTripHistory.isNotEmpty()) emitUIModel(tripHistoryList = tripListToAddInView)
    } finally { loadMutex.unlock() } }

    /**
     * Newest departure first; sortedByDescending returns a new list.
     */
    private fun orderTrips(tripHistoryList: List<TripHistoryDataHolder>) =
        tripHistoryList.sortedByDescending { it.leavesAtAsDateHolder.toCalendar() }

    private suspend fun emitUIModel(
        tripHistoryList: List<Any>? = null,
        countAllTrips: Int? = null,
        showLoading: Boolean? = false,
        showPlaceholderEmptyList: Boolean? = false,
        showError: String? = null,
    ) {
        // LiveData.value may only be set on the main thread. Each call replaces the whole model,
        // so arguments left out take their defaults, such as a null list.
        withContext(Dispatchers.Main) {
            _tripHistoryLiveData.value = TripHistoryUIModel(
                tripHistoryList = tripHistoryList,
                countAllTrips = countAllTrips,
                showLoading = showLoading,
                showPlaceholderEmptyList = showPlaceholderEmptyList,
                showError = showError
            )
        }
    }

}
