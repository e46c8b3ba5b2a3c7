/*
 * Updates an existing routine trip by sending one update request per selected day and reporting a
 * single Response through a Flow. invoke first validates the data holder with checkRoutineValues,
 * then resolves a timezone from the origin coordinates through LocationUtils. It then starts
 * concurrent repository calls, one per day number, and picks the driver or passenger endpoint by
 * trip type. The awaited results are reduced to one emitted response. A 422 error is built locally
 * when validation or the timezone lookup fails.
 */
package com.peltatia.features.routine.create.domain.usecases

import com.peltatia.core.common.extensions.calendarToString
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.extensions.getCorrectTimeAsCalendar
import com.peltatia.core.domain.commutes.LeaveAtType
import com.peltatia.core.extensions.LocationUtils
import com.peltatia.core.features.routine.create.domain.remote.CreateRoutineRepository
import com.peltatia.features.routine.create.CreateRoutineDataHolder
import com.peltatia.features.routine.create.TripType
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody.Companion.toResponseBody
import org.joda.time.Minutes
import retrofit2.Response

class UpdateRoutineUseCase(
    private val createRoutineRepository: CreateRoutineRepository,
    private val locationUtils: LocationUtils,
) {
    suspend operator fun invoke(
        tripId: Int?,
        createRoutineDataHolder: CreateRoutineDataHolder,
    ): Flow<Response<*>> = flow {
        // These checks run before any location or network work. A null tripId, missing fields or
        // no selected days produce an error instead of reaching the !! dereferences below.
        if (tripId == null || checkRoutineValues(createRoutineDataHolder).not() ||
            createRoutineDataHolder.daysToApply.isNullOrEmpty()
        ) {
            emit(Response.error<Nothing>(ERROR_CODE, emptyString().toResponseBody()))
        } else {
            coroutineScope {
                // checkRoutineValues has already confirmed the origin latitude and longitude are
                // non-null for every trip type, so these !! rely on that check.
                val lat = createRoutineDataHolder.origin!!.latitude!!.toDouble()
                val lng = createRoutineDataHolder.origin!!.longitude!!.toDouble()
                // The same timezone is used in two ways: to format every leave time string and as
                // the timeZone argument of each request.
                val timezone = locationUtils.getTimeZoneId(
                    latitude = lat,
                    longitude = lng,
                )

                if (timezone.isNullOrBlank()) {
                    emit(Response.error<Nothing>(ERROR_CODE, emptyString().toResponseBody()))
                    // This leaves only the coroutineScope block. Nothing follows it in the else
                    // branch, so the flow completes after this single error emission.
                    return@coroutineScope
                }

                // Each day number gets its own async child, and all of them run concurrently
                // inside coroutineScope. If one throws, its siblings are cancelled and the
                // exception propagates out of the flow.
                val requests = createRoutineDataHolder.daysToApply?.map { dayNumber ->
                    async {
                        // Only DRIVER uses the driver endpoint. Every other type, including
                        // DOUBLE_ROUTINE, falls through to the passenger update.
                        when (createRoutineDataHolder.tripType) {
                            TripType.DRIVER -> {
                                // The price goes through BigDecimal and is scaled by 100 before
                                // toInt drops any remaining fraction. For example, 12.5 becomes
                                // 1250 and 12.345 becomes 1234.
                                createRoutineRepository.updateDriverTrip(
                                    tripId = tripId!!,
                                    originId = createRoutineDataHolder.origin!!.id!!,
                                    destinationId = createRoutineDataHolder.destination!!.id!!,
                                    route = createRoutineDataHolder.route!!.hash,
                                    leavesAt = getCorrectTimeAsCalendar(createRoutineDataHolder.time!!, dayNumber)
                                        .calendarToString(timezone),
                                    availableSeats = createRoutineDataHolder.seats!!,
                                    price = createRoutineDataHolder.amount!!.toBigDecimal()
                                        .multiply(HUNDRED.toBigDecimal()).toInt(),
                                    timeZone = timezone,
                                    isRecurrent = createRoutineDataHolder.isRecurrent,
                                )
                            }

                            else -> {
                                // This is the length of the passenger departure window in whole
                                // minutes. For example, 08:00 to 08:45 gives 45, and both
                                // leave-time calculations below receive that value.
                                val minutesBetween = Minutes.minutesBetween(
                                    createRoutineDataHolder.timeRangeStart,
                                    createRoutineDataHolder.timeRangeEnd,
                                )
                                // The range bounds have seconds and milliseconds zeroed, so both
                                // the start and the end are sent as whole minutes.
                                createRoutineRepository.updatePassengerTrip(
                                    tripId = tripId!!,
                                    originId = createRoutineDataHolder.origin!!.id!!,
                                    destinationId = createRoutineDataHolder.destination!!.id!!,
                                    leavesAtStart = getCorrectTimeAsCalendar(
                                        createRoutineDataHolder.timeRangeStart.withSecondOfMinute(0).withMillisOfSecond(0),
                                        dayNumber,
                                        LeaveAtType.START,
                                        minutesBetween.minutes,
                                        avoidMinutesCorrection = true,
                                    ).calendarToString(timezone),
                                    leavesAtEnd = getCorrectTimeAsCalendar(
                                        createRoutineDataHolder.timeRangeEnd.withSecondOfMinute(0).withMillisOfSecond(0),
                                        dayNumber,
                                        LeaveAtType.END,
                                        minutesBetween.minutes,
                                        avoidMinutesCorrection = true,
                                    ).calendarToString(timezone),
                                    timeZone = timezone,
                                    isRecurrent = createRoutineDataHolder.isRecurrent,
                                )
                            }
                        }
                    }
                }

                if (requests == null) {
                    emit(Response.error<Nothing>(ERROR_CODE, emptyString().toResponseBody()))
                }
                // awaitAll suspends until every request finishes and keeps the order of
                // daysToApply. Because of that, "first" below means the earliest day in list
                // order.
                val results = requests.orEmpty().awaitAll()
                // The first failed response wins; otherwise the first response, or an error if there was none
                val task = results.firstOrNull { it.isSuccessful.not() } ?: results.firstOrNull()
                ?: Response.error<Nothing>(ERROR_CODE, emptyString().toResponseBody())
                // On this path exactly one response reaches the collector, whatever the number of
                // days.
                emit(task)
            }
        }
    }

    /**
     * DRIVER and DOUBLE_ROUTINE must also have a route, seats and an amount. Every other type
     * needs only both locations with ids, plus a time.
     */
    private fun checkRoutineValues(createRoutineDataHolder: CreateRoutineDataHolder) =
        when (createRoutineDataHolder.tripType) {
            TripType.DRIVER, TripType.DOUBLE_ROUTINE -> {
                createRoutineDataHolder.origin?.latitude != null
                        && createRoutineDataHolder.origin?.longitude != null
                        && createRoutineDataHolder.origin?.id != null
                        && createRoutineDataHolder.destination?.latitude != null
                        && createRoutineDataHolder.destination?.longitude != null
                        && createRoutineDataHolder.destination?.id != null
                        && createRoutineDataHolder.time != null
                        && createRoutineDataHolder.route != null
                        && createRoutineDataHolder.seats != null
                        && createRoutineDataHolder.amount != null
            }

            else -> {
                createRoutineDataHolder.origin?.latitude != null
                        && createRoutineDataHolder.origin?.longitude != null
                        && createRoutineDataHolder.origin?.id != null
                        && createRoutineDataHolder.destination?.latitude != null
                        && createRoutineDataHolder.destination?.longitude != null
                        && createRoutineDataHolder.destination?.id != null
                        && createRoutineDataHolder.time != null
            }
        }

    companion object {
        /**
         * This HTTP status is used for every locally built error, always with an empty body.
         */
        private const val ERROR_CODE = 422
        /**
         * This factor converts the amount into an integer price in hundredths.
         */
        private const val HUNDRED = 100
    }
}
