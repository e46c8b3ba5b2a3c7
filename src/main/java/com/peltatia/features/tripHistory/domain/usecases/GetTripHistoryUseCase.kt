/*
 * Turns a user's trip records from the repository into display-ready TripHistoryDataHolder items,
 * covering trips they drove and trips they rode. invoke and getNextTripHistoryPagination fetch the
 * driver and passenger lists and mark every trip with isDriver. They compute one shared limit date
 * from both lists and pass everything to getTripHistoryListToTripHistoryDataHolder, which picks
 * the driver or passenger builder for each trip. Those builders take price, currency symbol,
 * payment status and date parts from each record through the private helpers.
 * getMonthCounterTripsDriver separately merges the driver and passenger per-year counters into one
 * sum, and handled failures become a 422 Response with an empty body.
 */
package com.peltatia.features.tripHistory.domain.usecases

import com.peltatia.core.common.extensions.calendarFromString
import com.peltatia.core.common.extensions.capitalizeFirstLetter
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.extensions.getNextMonthPreviousYearStart
import com.peltatia.core.common.extensions.normalizeToMidnight
import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.core.domain.commutes.TripPassenger
import com.peltatia.core.network.data.Traveller
import com.peltatia.features.tripHistory.domain.remote.TripHistoryRepository
import com.peltatia.features.tripHistory.entities.CounterData
import com.peltatia.features.tripHistory.entities.DateHolder
import com.peltatia.features.tripHistory.entities.TripHistoryData
import com.peltatia.features.tripHistory.entities.TripHistoryDataHolder
import com.peltatia.features.tripHistory.entities.TripHistoryDataResponse
import com.peltatia.features.tripHistory.entities.TripHistoryPassengerInfo
import com.peltatia.features.tripHistory.entities.TripPaymentStatus

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Response

class GetTripHistoryUseCase(
    private val tripHistoryRepository: TripHistoryRepository,
) {
    // The app's date-time form ("2024-03-05T08:00:00+0000"), which calendarFromString reads too.
    private val formatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")

    /**
     * DEFAULT_CODE_ERROR is the status of every error Response built here. ZERO is compared
     * against compareTo results, so a match means the two strings are equal.
     */
    companion object {
        private const val HOUR_FORMAT = "%02d:%02d"
        private const val EUR_SYMBOL = "€"
        private const val ZERO = 0
        private const val DEFAULT_CODE_ERROR = 422
    }

    /**
     * Calls the two repository methods one after the other, not in parallel. The result is an
     * error only when both calls fail. If just one fails, Retrofit's body() is null for it, so
     * that role is left out and the other list is still returned. Repository exceptions are not
     * caught here and reach the caller.
     */
    suspend operator fun invoke(
        userId: Int,
    ): Response<List<TripHistoryDataHolder>> {
        var responseDriver: TripHistoryDataResponse? = null
        var responsePassenger: TripHistoryDataResponse? = null
        val listHistoryTripsPassengerAndDriver = mutableListOf<TripHistoryDataResponse>()

        val responseDriverHistory = tripHistoryRepository.getDriverTripHistory(userId)
        val responsePassengerHistory = tripHistoryRepository.getPassengerTripHistory(userId)

        if (responseDriverHistory.isSuccessful.not() && responsePassengerHistory.isSuccessful.not())
            return Response.error(DEFAULT_CODE_ERROR, emptyString().toResponseBody())
        else {
            responseDriver = responseDriverHistory.body()
            responseDriver?.let {
                // isDriver is what getTripHistoryListToTripHistoryDataHolder dispatches on, so it
                // must be set before conversion. Driver trips are added first, so they come before
                // passenger trips in the result.
                it.data.forEach { data ->
                    data.isDriver = true
                }
                listHistoryTripsPassengerAndDriver.add(it)
            }

            responsePassenger = responsePassengerHistory.body()
            responsePassenger?.let {
                it.data.forEach { data ->
                    data.isDriver = false
                }
                listHistoryTripsPassengerAndDriver.add(it)
            }
        }

        // Computed from the raw lists of both roles and copied into every holder, so all items
        // share one limit date. It is null when both bodies are null.
        val limitDate = getMostRecentOfOldestDates(responseDriver?.data, responsePassenger?.data)
        return Response.success(
            getTripHistoryListToTripHistoryDataHolder(
                listHistoryTripsPassengerAndDriver, limitDate
            )
        )
    }

    private fun getTripHistoryListToTripHistoryDataHolder(
        listHistoryTripsPassengerAndDriver: MutableList<TripHistoryDataResponse>,
        limitDate: Calendar?,
    ): List<TripHistoryDataHolder> {
        val tripHistoryDataHolder = mutableListOf<TripHistoryDataHolder>()
        // Trips whose isDriver is still null are dropped. Output order follows the response list,
        // then each response's own data order.
        listHistoryTripsPassengerAndDriver.map { response ->
            response.data.forEach { tripHistoryData ->
                if (tripHistoryData.isDriver == true) {
                    tripHistoryDataHolder.add(
                        getTripHistoryDriverDataHolder(tripHistoryData, limitDate)
                    )
                } else if (tripHistoryData.isDriver == false) {
                    tripHistoryDataHolder.add(
                        getTripHistoryPassengerDataHolder(tripHistoryData, limitDate)
                    )
                }
            }
        }
        return tripHistoryDataHolder
    }

    /**
     * tripDriver is null when the route link has no id. myUserId comes from the destination's user,
     * or from the origin's user if that is missing.
     */
    private fun getTripHistoryDriverDataHolder(
        tripHistoryData: TripHistoryData,
        limitDate: Calendar?,
    ) = TripHistoryDataHolder(
        id = tripHistoryData.id,
        tripDriver = tripHistoryData.links.route?.id?.let {
            // Positional arguments fill the fields this history does not track. getPrice also
            // writes the price into tripHistoryData.driver, and the time zone falls back to the
            // device default when the record has none.
            TripDriver(
                id = tripHistoryData.id,
                origin = tripHistoryData.origin,
                destination = tripHistoryData.destination,
                waypoints = emptyList(),
                routeId = it,
                leavesAtText = tripHistoryData.leavesAt,
                0,
                price = getPrice(tripHistoryData),
                false,
                false,
                0,
                null,
                null,
                null,
                null,
                null,
                null,
                timeZone = tripHistoryData.timeZoneId ?: TimeZone.getDefault().id,
                verificationStatus = tripHistoryData.verificationStatus,
            )
        },
        tripPassenger = null,
        leavesAtAsDateHolder = getLeavesAtAsDateHolder(tripHistoryData.leavesAt),
        currencySymbol = getCurrencySymbol(tripHistoryData),
        payTransferStatus = getPayStatus(tripHistoryData),
        isDriver = true,
        passengerImagesUrl = getListOfAvatar(tripHistoryData.passengers),
        driverImageUrl = tripHistoryData.driver?.avatarUrl,
        routeInfo = tripHistoryData.links.route,
        myUserId = tripHistoryData.destination.links?.user?.id
            ?: tripHistoryData.origin.links?.user?.id,
        limitDate = limitDate,
        passengersList = tripHistoryData.passengers,
        tripHistoryDriver = tripHistoryData.driver,
        paymentTransfer = tripHistoryData.paymentTransfer
    )

    /**
     * Passenger trips always get a TripPassenger and never a TripDriver. leavesAtStart and
     * leavesAtEnd both take the single leavesAt. The nested Traveller carries only the driver's id
     * and avatar, so both are null when the record has no driver.
     */
    private fun getTripHistoryPassengerDataHolder(
        tripHistoryData: TripHistoryData,
        limitDate: Calendar?,
    ) = TripHistoryDataHolder(
        id = tripHistoryData.id,
        tripDriver = null,
        tripPassenger = TripPassenger(
            id = tripHistoryData.id,
            origin = tripHistoryData.origin,
            destination = tripHistoryData.destination,
            leavesAtStart = tripHistoryData.leavesAt,
            leavesAtEnd = tripHistoryData.leavesAt,
            false,
            false,
            0,
            null,
            null,
            nextTripDriver = Traveller(
                id = tripHistoryData.driver?.id,
                null,
                null,
                null,
                avatarUrl = tripHistoryData.driver?.avatarUrl,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
            ),
            nextTripPrice = getPrice(tripHistoryData),
            nextTripDiscount = tripHistoryData.paymentTransfer?.discount?.toInt(),
            null,
            null,
            null,
            timeZone = tripHistoryData.timeZoneId ?: TimeZone.getDefault().id,
            verificationStatus = tripHistoryData.verificationStatus,
        ),
        passengerImagesUrl = getListOfAvatar(tripHistoryData.passengers),
        isDriver = false,
        driverImageUrl = tripHistoryData.driver?.avatarUrl,
        leavesAtAsDateHolder = getLeavesAtAsDateHolder(tripHistoryData.leavesAt),
        myUserId = tripHistoryData.destination.links?.user?.id
            ?: tripHistoryData.origin.links?.user?.id,
        currencySymbol = getCurrencySymbol(tripHistoryData),
        routeInfo = tripHistoryData.links.route,
        payTransferStatus = getPayStatus(tripHistoryData),
        limitDate = limitDate,
        passengersList = tripHistoryData.passengers,
        tripHistoryDriver = tripHistoryData.driver,
        paymentTransfer = tripHistoryData.paymentTransfer,
    )

    /**
     * A trip-level payment state wins outright. Otherwise passengers are scanned in order: the
     * first rejected or canceled state is returned at once, pending outranks paid, and paid is
     * kept only while no pending has been seen. Example: passengers paid, pending, paid end as
     * pending, while pending then rejected returns rejected at the second passenger.
     */
    private fun getPayStatus(tripHistoryData: TripHistoryData): String? {
        if (tripHistoryData.paymentTransfer?.state != null) {
            return tripHistoryData.paymentTransfer?.state
        }
        var status = emptyString()

        tripHistoryData.passengers?.forEach { tripHistoryPassengerInfo ->
            if (tripHistoryPassengerInfo.paymentTransfer?.state?.compareTo(TripPaymentStatus.PAY_TRANSFER_REJECTED.value) == ZERO ||
                tripHistoryPassengerInfo.paymentTransfer?.state?.compareTo(TripPaymentStatus.PAY_TRANSFER_CANCELED.value) == ZERO
            ) {
                return tripHistoryPassengerInfo.paymentTransfer?.state
            }

            if (tripHistoryPassengerInfo.paymentTransfer?.state?.compareTo(TripPaymentStatus.PAY_TRANSFER_PENDING.value) == ZERO) {
                status = tripHistoryPassengerInfo.paymentTransfer?.state.toString()
            }

            if (tripHistoryPassengerInfo.paymentTransfer?.state?.compareTo(
                    TripPaymentStatus.PAY_TRANSFER_PAID.value
                ) == ZERO
                && status.compareTo(TripPaymentStatus.PAY_TRANSFER_PENDING.value) != ZERO
            ) {
                status = tripHistoryPassengerInfo.paymentTransfer?.state.toString()
            }
        }

        // Null means no passenger had a paid or pending state, which includes a null passenger
        // list.
        return if (status.isNotEmpty()) status else null
    }

    /**
     * A price object takes precedence over the payment transfer. If price exists but its amount is
     * null, the result is 0 and paymentTransfer is not consulted. In both branches the same
     * integer is stored in the driver's price, so this call mutates tripHistoryData.driver and the
     * holders' tripHistoryDriver shows that value.
     */
    private fun getPrice(tripHistoryData: TripHistoryData): Int {
        tripHistoryData.price?.let { price ->
            tripHistoryData.driver?.apply {
                this.price = price.amount?.toInt() ?: ZERO
            }
            return price.amount?.toInt() ?: ZERO
        } ?: run {
            val payment = tripHistoryData.paymentTransfer?.amount?.let {
                tripHistoryData.driver?.apply {
                    price = it.toInt()
                }
                it.toInt()
            }
            return payment ?: 0
        }
    }

    /**
     * Same precedence as getPrice. With a price object, a missing symbol falls back to the euro
     * sign without looking at paymentTransfer. The transfer's symbol is used only when there is no
     * price.
     */
    private fun getCurrencySymbol(tripHistoryData: TripHistoryData): String {
        return tripHistoryData.price?.let {
            it.currencySymbol ?: EUR_SYMBOL
        } ?: run {
            tripHistoryData.paymentTransfer?.currencySymbol ?: EUR_SYMBOL
        }
    }

    /**
     * Null passengers give null, not an empty list. A missing avatar becomes an empty string, so
     * each entry stays at its passenger's index.
     */
    private fun getListOfAvatar(passengers: List<TripHistoryPassengerInfo>?) =
        passengers?.map { data -> data.avatarUrl.orEmpty() }

    /**
     * leavesAt must be in the formatter's form, or parsing throws DateTimeParseException. Day and
     * month are unpadded strings, so 7 stays "7" and is not "07".
     */
    private fun getLeavesAtAsDateHolder(leavesAt: String): DateHolder {
        // Each helper parses leavesAt again. LocalDateTime.parse drops the offset, so the parts
        // are the wall-clock values written in the string and are not converted to the device
        // zone. "2024-03-05T08:00:00+0000" gives day "5", month "3", year "2024", hour "08:00" and
        // Tuesday.
        val day = getDay(leavesAt)
        val month = getMonth(leavesAt)
        val year = getYear(leavesAt)
        val dayOfWeek = getDayOfWeek(day.toInt(), month.toInt(), year.toInt())
        val hour = getHour(leavesAt)
        return DateHolder(hour, day, month, year, dayOfWeek)
    }

    private fun getDayOfWeek(day: Int, month: Int, year: Int): String {
        // The parts come from a value that was already parsed, so they always form a valid date
        // here. The weekday name follows the device locale, so its language changes with the
        // device setting.
        val localeDate = LocalDate.of(year, month, day)
        val dayWeek = localeDate
            .dayOfWeek
            .getDisplayName(TextStyle.FULL, Locale.getDefault())
        return capitalizeFirstLetter(dayWeek)
    }

    private fun getHour(leavesAt: String): String {
        val hour = LocalDateTime.parse(leavesAt, formatter)
        // Hours and minutes are zero-padded to two digits on the 24-hour clock, so 8:05 becomes
        // "08:05".
        return String.format(HOUR_FORMAT, hour.hour, hour.minute)
    }

    private fun getMonth(leavesAt: String) =
        LocalDateTime.parse(leavesAt, formatter).monthValue.toString()

    private fun getDay(leavesAt: String) =
        LocalDateTime.parse(leavesAt, formatter).dayOfMonth.toString()

    private fun getYear(leavesAt: String) =
        LocalDateTime.parse(leavesAt, formatter).year.toString()

    /**
     * Unlike invoke, each role's page is kept only when that call succeeds with a non-null body.
     * The result is an error only when neither does. Both calls pass the same
     * getNextMonthPreviousYearStart() value along with userId and page.
     */
    suspend fun getNextTripHistoryPagination(userId: Int, page: Int): Response<List<TripHistoryDataHolder>> {
        val listHistoryTripsPassengerAndDriver = mutableListOf<TripHistoryDataResponse>()
        var limitDate: Calendar? = null

        // coroutineScope returns only after the launched job completes, so the list and limitDate
        // are already filled by the join below. The two requests still run one after the other on
        // Dispatchers.IO. An exception inside the job is rethrown here to the caller.
        val job = coroutineScope { launch(Dispatchers.IO) {
            val responseDriverHistory = tripHistoryRepository.getDriverTripHistoryPage(userId, page,
                getNextMonthPreviousYearStart()
            )
            val responseDriver = responseDriverHistory.body()
            if (responseDriverHistory.isSuccessful && responseDriver != null) {
                responseDriver.data.forEach { data ->
                    data.isDriver = true
                }
                listHistoryTripsPassengerAndDriver.add(responseDriver)
            }

            val responsePassengerHistory = tripHistoryRepository.getPassengerTripHistoryPage(userId, page,
                getNextMonthPreviousYearStart()
            )
            val responsePassenger = responsePassengerHistory.body()
            if (responsePassengerHistory.isSuccessful && responsePassenger != null) {
                responsePassenger.data.forEach { data ->
                    data.isDriver = false
                }
                listHistoryTripsPassengerAndDriver.add(responsePassenger)
            }
            // Reads the bodies even from unsuccessful responses, for which Retrofit's body() is
            // null, so a failed role counts as a missing list.
            limitDate = getMostRecentOfOldestDates(responseDriver?.data, responsePassenger?.data)
        } }
        job.join()

        return if (listHistoryTripsPassengerAndDriver.isNotEmpty()) Response.success(
            getTripHistoryListToTripHistoryDataHolder(
                listHistoryTripsPassengerAndDriver, limitDate
            )
        ) else Response.error(DEFAULT_CODE_ERROR, emptyString().toResponseBody())
    }

    // Oldest trip day of each list; when both lists are present, the later of those two days.
    private fun getMostRecentOfOldestDates(listDriver: List<TripHistoryData>?, listPassenger: List<TripHistoryData>?): Calendar? {
            // Each date passes through normalizeToMidnight before comparing. An empty list has no
            // minimum, so a lone empty list yields null. The both-present case also yields null
            // when either list is empty. Example: driver oldest 2024-01-10 and passenger oldest
            // 2024-02-03 give the 2024-02-03 day.
            return if (listDriver == null && listPassenger != null) {
                listPassenger.map { normalizeToMidnight(it.leavesAt.calendarFromString()) }.minByOrNull { it }

            } else if (listPassenger == null && listDriver != null) {
                listDriver.map { normalizeToMidnight(it.leavesAt.calendarFromString()) }.minByOrNull { it }

            } else if (listDriver == null) {
                return null
            } else {
                val passengerList = listPassenger?.map { normalizeToMidnight(it.leavesAt.calendarFromString()) }
                    ?.minByOrNull { it }
                val driverList = listDriver.map { normalizeToMidnight(it.leavesAt.calendarFromString()) }
                    .minByOrNull { it }
                if (driverList != null && passengerList != null) {
                    if (driverList.after(passengerList)) driverList else passengerList
                } else {
                    null
                }
            }
    }

    /**
     * Fetches both the driver and the passenger counters and returns their sum. Both calls must
     * succeed with a non-null body. Otherwise, or on any exception, the result is a 422 error.
     */
    suspend fun getMonthCounterTripsDriver(userId: Int): Response<CounterData> {
        try {
            val driverCounter = tripHistoryRepository.getCounterTripsDriver(userId)
            val passengerCounter = tripHistoryRepository.getCounterTripsPassenger(userId)

            return if (driverCounter.isSuccessful && passengerCounter.isSuccessful &&
                driverCounter.body() != null && passengerCounter.body() != null
            ) {
                val response = getTotalTripHistoryCount(driverCounter.body(), passengerCounter.body())
                Response.success(response)
            } else Response.error(DEFAULT_CODE_ERROR, emptyString().toResponseBody())
        } catch (e: Exception) {
            return Response.error(DEFAULT_CODE_ERROR, emptyString().toResponseBody())
        }
    }

    /**
     * Merges by year, then by the inner key. Example: driver {"2024": {"3": 2}} and passenger
     * {"2024": {"3": 1, "4": 5}, "2023": {"12": 1}} give {"2024": {"3": 3, "4": 5}, "2023": {"12":
     * 1}}. Both inputs null give an empty map.
     */
    private fun getTotalTripHistoryCount(
        counterDataDriver: CounterData?,
        counterDataPassenger: CounterData?,
    ): CounterData {
        val counterMap: MutableMap<String, Map<String, Int>> = mutableMapOf()

        val yearsD = counterDataDriver?.data?.keys ?: emptySet()
        val yearsP = counterDataPassenger?.data?.keys ?: emptySet()

        val years = (yearsD + yearsP).distinct()

        if (counterDataDriver != null || counterDataPassenger != null) {

            for (year in years) {
                val monthsD: Map<String, Int>? = counterDataDriver?.data?.get(year)
                val monthsP: Map<String, Int>? = counterDataPassenger?.data?.get(year)

                val sumMonths = sumMonths(monthsD, monthsP)
                counterMap[year] = sumMonths.toMutableMap()
            }
        }
        return CounterData(counterMap)
    }


    /**
     * Keys present in only one map count as 0 in the other, so the result holds the union of both
     * key sets.
     */
    private fun sumMonths(months1: Map<String, Int>?, months2: Map<String, Int>?): Map<String, Int> {
        val monthsD = months1?.keys ?: emptySet()
        val monthsP = months2?.keys ?: emptySet()

        val months = (monthsD + monthsP)

        return months.associateWith { month ->
            (months1?.getOrDefault(month, ZERO) ?: 0) +
                    (months2?.getOrDefault(month, ZERO) ?: 0)
        }
    }


}
