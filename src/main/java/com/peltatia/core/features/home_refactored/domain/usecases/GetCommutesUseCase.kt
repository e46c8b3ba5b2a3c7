/*
 * Loads the signed-in user's driver and passenger commutes and emits them as a Result flow. It
 * stops with one failure at the first missing user id, unsuccessful response or null body.
 * Otherwise it keeps complete commutes that are recurrent or still current, and, when any remain,
 * maps them with address data for each address result.
 */
package com.peltatia.core.features.home_refactored.domain.usecases

import android.content.Context
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.extensions.calendarFromString
import com.peltatia.core.common.extensions.havePassedTheDayBetweenDateAndNow
import com.peltatia.core.domain.usecases.GetAddressesUseCase
import com.peltatia.features.home_refactored.domain.mappers.CommuteListMapper
import com.peltatia.features.home_refactored.domain.remote.HomeRepository
import com.peltatia.features.home_refactored.entities.Commute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest

class GetCommutesUseCase(
    private val homeRepository: HomeRepository,
    private val getUserUseCase: GetUserUseCase,
    private val getAddressesUseCase: GetAddressesUseCase,
    val commuteListMapper: CommuteListMapper
) {

    suspend operator fun invoke(context: Context?): Flow<Result<List<Any>>> = channelFlow {
        val userId = getUserUseCase.getId() ?: run {
            send(Result.failure(Exception()))
            return@channelFlow
        }
        // Both requests run before either is checked, so the passenger call is still made when the
        // driver call fails.
        val responseDriver = homeRepository.getDriverCommutes(userId)
        val responsePassenger = homeRepository.getPassengerCommutes(userId)
        if (!responseDriver.isSuccessful) {
            send(Result.failure(Exception(responseDriver.message())))
            return@channelFlow
        }
        if (!responsePassenger.isSuccessful) {
            send(Result.failure(Exception(responsePassenger.message())))
            return@channelFlow
        }
        // Both calls succeeded but at least one came back without a body
        if (responseDriver.body() == null || responsePassenger.body() == null) {
            send(Result.failure(Exception()))
            return@channelFlow
        }
        val commutes = ArrayList<Commute>()
        // Keeps commutes with names, leave time and recurrence flag set; a one-off commute stays
        // only while havePassedTheDayBetweenDateAndNow is false for its leave time in its own
        // timezone.
        responseDriver.body()!!.filter {
            it.originName != null && it.destinationName != null && it.leavesAt != null &&
            it.isRecurrent != null && (!it.isRecurrent && !havePassedTheDayBetweenDateAndNow(
                it.leavesAt.calendarFromString(it.timezone)
            ) || it.isRecurrent)
        }.let { commutes.addAll(it) }
        // Same rule as the driver list, but passenger commutes are dated by leavesAtStart.
        responsePassenger.body()!!.filter {
            it.originName != null && it.destinationName != null && it.leavesAtStart != null &&
            it.isRecurrent != null && (!it.isRecurrent && !havePassedTheDayBetweenDateAndNow(
                it.leavesAtStart.calendarFromString(it.timezone)
            ) || it.isRecurrent)
        }.let { commutes.addAll(it) }
        // An empty list is emitted as success at once, skipping the address lookup and the day
        // mapping.
        if (commutes.isEmpty()) {
            send(Result.success(commutes.toList()))
            return@channelFlow
        }
        // Each new address result replaces the handling of the previous one; a failure with no
        // exception emits nothing.
        getAddressesUseCase.invoke().collectLatest {
            if (it.isSuccess) {
                // With no context the alias step is skipped, but the list still goes through
                // mapListWithDaysBetween.
                val commutesMapped = context?.let { _context ->
                    commuteListMapper.mapListAddingAddressAlias(_context, commutes, it.getOrThrow())
                } ?: commutes
                val commutesMappedWithDates = commuteListMapper.mapListWithDaysBetween(commutesMapped)
                send(Result.success(commutesMappedWithDates))
            } else {
                val exception = it.exceptionOrNull()
                if (exception != null)
                    send(Result.failure(Exception(exception)))
            }
        }
    }

}
