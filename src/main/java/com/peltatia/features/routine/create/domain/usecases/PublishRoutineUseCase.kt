/*
 * Turns a filled-in CreateRoutineDataHolder into remote publish calls, one per selected weekday,
 * and reports a Retrofit Response through a Flow. invoke first validates the holder with
 * checkRoutineValues, then resolves a time zone from the origin coordinates through LocationUtils,
 * and answers with a 422 response if either step fails. For each day it starts a concurrent call
 * whose kind depends on the trip type: a driver routine, a passenger time window, or both in
 * sequence. After all calls finish, the first failed response is emitted, or else the first
 * response.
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
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.joda.time.Minutes
import retrofit2.Response

/**
 * Keeps no state between calls beyond its two collaborators, so every invoke works only from the
 * holder it is given.
 */
class PublishRoutineUseCase(
    private val createRoutineRepository: CreateRoutineRepository,
    private val locationUtils: LocationUtils
) {
    /**
     * The flow is cold: nothing is validated or sent until it is collected, and each new
     * collection repeats every network call.
     */
    suspend operator fun invoke(createRoutineDataHolder: CreateRoutineDataHolder): Flow<Response<*>> = flow {
        // Both the field check and a non-empty day list are required before any work starts;
        // otherwise the else branch answers with a 422.
        if (checkRoutineValues(createRoutineDataHolder) && !createRoutineDataHolder.daysToApply.isNullOrEmpty()) {

            // coroutineScope waits for every async publish started inside it, and if one call
            // throws, it cancels the others and the exception reaches the collector.
            coroutineScope {
                // The !! here cannot fire because checkRoutineValues already required origin
                // latitude and longitude; the zone comes from the origin only and is used for
                // every timestamp sent.
                val timeZoneId = with(createRoutineDataHolder) {
                    locationUtils.getTimeZoneId(
                        origin?.latitude?.toDouble()!!,
                        origin?.longitude?.toDouble()!!
                    )
                }
                // Deferred results are kept in the order of daysToApply, and that order decides
                // which response is reported at the end.
                val offeredRoutines = mutableListOf<Deferred<Response<*>>>()

                // A null or blank zone id cannot be used to format timestamps, so the whole
                // publish is refused before any day is sent.
                if (timeZoneId.isNullOrBlank()) {
                    emit(
                        Response.error<Nothing>(
                            ERROR_CODE,
                            emptyString().toResponseBody()
                        )
                    )
                    return@coroutineScope
                }

                // Each weekday id becomes one independent async call; they run concurrently, and
                // no day waits for another day's result.
                createRoutineDataHolder.daysToApply?.forEach { dayOfWeek: Int ->
                    val offer = async {
                        // A null tripType gets past validation through the non-driver branch of
                        // checkRoutineValues, but here it yields a 422 for that day without any
                        // network call.
                        when (createRoutineDataHolder.tripType) {
                            // Publishes the driver routine first, then the passenger routine
                            TripType.DOUBLE_ROUTINE -> {
                                // Both calls are made; a failed driver call is this day's
                                // result, else the passenger call's response is.
                                val driverResponse = createRoutineRepository.publishDriverRoutine(
                                    originId = createRoutineDataHolder.origin?.id!!,
                                    destinationId = createRoutineDataHolder.destination?.id!!,
                                    route = createRoutineDataHolder.route?.hash!!,
                                    leavesAt = getCorrectTimeAsCalendar(createRoutineDataHolder.time!!, dayOfWeek)
                                        .calendarToString(timeZoneId),
                                    availableSeats = createRoutineDataHolder.seats!!,
                                    price = (createRoutineDataHolder.amount!! * HUNDRED).toInt(),
                                    timeZone = timeZoneId,
                                    isRecurrent = createRoutineDataHolder.isRecurrent
                                )

                                // This is the length of the passenger window, e.g. 08:00 to 08:30
                                // gives 30. The window ends are sent as they are; the length only
                                // keeps both ends on the same week.
                                val passengerDuration = Minutes.minutesBetween(
                                    createRoutineDataHolder.timeRangeStart,
                                    createRoutineDataHolder.timeRangeEnd
                                )

                                createRoutineRepository.publishPassengerRoutine(
                                    originId = createRoutineDataHolder.origin?.id!!,
                                    destinationId = createRoutineDataHolder.destination?.id!!,
                                    leavesAtStart = getCorrectTimeAsCalendar(
                                            createRoutineDataHolder.timeRangeStart.withSecondOfMinute(0).withMillisOfSecond(0),
                                            dayId = dayOfWeek,
                                            leaveAtType = LeaveAtType.START,
                                            matchRangeMinutes = passengerDuration.minutes,
                                            avoidMinutesCorrection = true
                                        )
                                        .calendarToString(timeZoneId),
                                    leavesAtEnd = getCorrectTimeAsCalendar(
                                            createRoutineDataHolder.timeRangeEnd.withSecondOfMinute(0).withMillisOfSecond(0),
                                            dayId = dayOfWeek,
                                            leaveAtType = LeaveAtType.END,
                                            matchRangeMinutes = passengerDuration.minutes,
                                            avoidMinutesCorrection = true
                                        ).calendarToString(timeZoneId),
                                    timeZone = timeZoneId,
                                    isRecurrent = createRoutineDataHolder.isRecurrent
                                ).takeIf { driverResponse.isSuccessful } ?: driverResponse
                            }

                            TripType.DRIVER -> {
                                // Price is sent in hundredths: an amount of 12.5 becomes 1250, and
                                // toInt drops any fraction left after the multiplication, so
                                // 12.345 becomes 1234.
                                createRoutineRepository.publishDriverRoutine(
                                    originId = createRoutineDataHolder.origin?.id!!,
                                    destinationId = createRoutineDataHolder.destination?.id!!,
                                    route = createRoutineDataHolder.route?.hash!!,
                                    leavesAt = getCorrectTimeAsCalendar(createRoutineDataHolder.time!!, dayOfWeek)
                                        .calendarToString(timeZoneId),
                                    availableSeats = createRoutineDataHolder.seats!!,
                                    price = (createRoutineDataHolder.amount!! * HUNDRED).toInt(),
                                    timeZone = timeZoneId,
                                    isRecurrent = createRoutineDataHolder.isRecurrent,
                                )
                            }

                            // minutesBetween counts whole minutes on the untruncated times, so
                            // 08:00:50 to 08:30:10 gives 29, while the ends sent below are cut to
                            // whole minutes, 08:00 and 08:30.
                            TripType.PASSENGER -> {
                                val passengerDuration = Minutes.minutesBetween(
                                    createRoutineDataHolder.timeRangeStart,
                                    createRoutineDataHolder.timeRangeEnd
                                )

                                // Unlike the driver call, this request carries no route, seats or
                                // price, only the window ends formatted in the origin's time zone.
                                createRoutineRepository.publishPassengerRoutine(
                                    originId = createRoutineDataHolder.origin?.id!!,
                                    destinationId = createRoutineDataHolder.destination?.id!!,
                                    leavesAtStart = getCorrectTimeAsCalendar(
                                            createRoutineDataHolder.timeRangeStart.withSecondOfMinute(0).withMillisOfSecond(0),
                                            dayId = dayOfWeek,
                                            leaveAtType = LeaveAtType.START,
                                            matchRangeMinutes = passengerDuration.minutes,
                                            avoidMinutesCorrection = true
                                        )
                                        .calendarToString(timeZoneId),
                                    leavesAtEnd = getCorrectTimeAsCalendar(
                                            createRoutineDataHolder.timeRangeEnd.withSecondOfMinute(0).withMillisOfSecond(0),
                                            dayId = dayOfWeek,
                                            leaveAtType = LeaveAtType.END,
                                            matchRangeMinutes = passengerDuration.minutes,
                                            avoidMinutesCorrection = true
                                        ).calendarToString(timeZoneId),
                                    timeZone = timeZoneId,
                                    isRecurrent = createRoutineDataHolder.isRecurrent
                                )
                            }
                            // Builds a failed Response with status 422 and an empty body, the same
                            // shape used for every locally produced rejection in this class.
                            null -> {
                                Response.error(
                                    ERROR_CODE,
                                    emptyString().toResponseBody()
                                )
                            }
                        }
                    }

                    // Only the Deferred is stored here; every day is started before any result is
                    // awaited.
                    offeredRoutines.add(offer)
                } ?: emit(
                    Response.error<ResponseBody>(
                        ERROR_CODE,
                        emptyString().toResponseBody()
                    )
                )

                // awaitAll returns results in the order the calls were added, not the order in
                // which they finished, and rethrows if any call failed by throwing.
                val offers = offeredRoutines.awaitAll()

                // For days [1, 3, 5], where day 3 returns 400 and day 5 returns 500, day 3's
                // response is emitted; if every day succeeds, day 1's response stands for all of
                // them.
                offers.firstOrNull { !it.isSuccessful }?.let {
                    emit(it)
                } ?: emit(
                    offers.firstOrNull() ?: Response.error<ResponseBody>(
                        ERROR_CODE,
                        emptyString().toResponseBody()
                    )
                )
            }
        } else {
            // Reached when required fields are missing or no days were chosen; the collector gets
            // the same 422 with an empty body as for a missing time zone.
            emit(
                Response.error<Nothing>(
                    ERROR_CODE,
                    emptyString().toResponseBody()
                )
            )
        }
    }

    /**
     * Trips that include a driver side also need route, seats and amount besides the shared
     * location and time fields; PASSENGER and a null trip type are checked only on the shared
     * fields.
     */
    private fun checkRoutineValues(createRoutineDataHolder: CreateRoutineDataHolder) = run {
        if (
            createRoutineDataHolder.tripType == TripType.DOUBLE_ROUTINE ||
            createRoutineDataHolder.tripType == TripType.DRIVER
        ) {
            // Each of these checks backs a !! in the driver request, so passing here means those
            // dereferences in invoke do not throw.
            createRoutineDataHolder.origin?.latitude != null &&
                    createRoutineDataHolder.origin?.longitude != null &&
                    createRoutineDataHolder.origin?.id != null &&
                    createRoutineDataHolder.destination?.latitude != null &&
                    createRoutineDataHolder.destination?.longitude != null &&
                    createRoutineDataHolder.destination?.id != null &&
                    createRoutineDataHolder.time != null &&
                    createRoutineDataHolder.route != null &&
                    createRoutineDataHolder.seats != null &&
                    createRoutineDataHolder.amount != null
        } else {
            // These are the same shared fields as in the driver branch, without route, seats and
            // amount, which the passenger request does not send.
            createRoutineDataHolder.origin?.latitude != null &&
                    createRoutineDataHolder.origin?.longitude != null &&
                    createRoutineDataHolder.origin?.id != null &&
                    createRoutineDataHolder.destination?.latitude != null &&
                    createRoutineDataHolder.destination?.longitude != null &&
                    createRoutineDataHolder.destination?.id != null &&
                    createRoutineDataHolder.time != null
        }
    }

    companion object {
        /**
         * 422 is the HTTP status used for every failure built locally; Retrofit's Response.error
         * accepts it because it is at least 400.
         */
        private const val ERROR_CODE = 422
        /**
         * Multiplier that turns the entered amount into the integer price sent to the repository.
         */
        private const val HUNDRED = 100
    }
}
