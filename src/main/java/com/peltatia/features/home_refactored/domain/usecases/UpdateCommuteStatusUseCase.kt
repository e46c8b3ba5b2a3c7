/*
 * Flips a commute's active state on the server and returns the updated commute, with origin and
 * destination aliases filled in from saved addresses when a context is given. The driver or
 * passenger endpoint is chosen by the commute's runtime type, and 0 or 1 is sent. Each address id
 * is read from the response's links and resolved through the address use case. A failed response
 * or an empty body becomes a failure carrying the response message.
 */
package com.peltatia.features.home_refactored.domain.usecases

import android.content.Context
import com.peltatia.core.domain.usecases.GetAddressUseCase
import com.peltatia.features.home_refactored.domain.remote.HomeRepository
import com.peltatia.features.home_refactored.entities.Commute
import com.peltatia.features.home_refactored.entities.DriverCommute
import kotlinx.coroutines.flow.lastOrNull

class UpdateCommuteStatusUseCase(
    private val homeRepository: HomeRepository,
    private val getAddressUseCase: GetAddressUseCase
){
    suspend operator fun invoke(
        context: Context?,
        commute: Commute
    ):Result<Commute>{
        // Toggle: request the opposite of the current active state
        val isActiveInt = if (commute.isActive == true) BINARY_FALSE else BINARY_TRUE
        val response = if (commute is DriverCommute){
            homeRepository.updateDriverCommuteStatus(commute.id, isActiveInt)
        }else{
            homeRepository.updatePassengerCommuteStatus(commute.id, isActiveInt)
        }
        // A successful HTTP status with no body is still treated as a failure.
        if (response.isSuccessful && response.body() != null){
            val commute = response.body()!!
            // Without a context, no aliases can be resolved, so the returned commute skips the
            // address lookups.
            if (context == null) return Result.success(commute)
            // Only the last value the address flow emits is used, and an error or an empty flow
            // gives null; setAliases then leaves that alias unchanged.
            val originAddressHolder = commute.links?.get(Commute.ORIGIN_LINK_KEY)?.id?.let { originId ->
                getAddressUseCase.invoke(addressId = originId).lastOrNull()?.getOrNull()
            }
            val destinationAddressHolder = commute.links?.get(Commute.DESTINATION_LINK_KEY)?.id?.let { destinationId ->
                getAddressUseCase.invoke(addressId = destinationId).lastOrNull()?.getOrNull()
            }
            commute.setAliases(context, originAddressHolder, destinationAddressHolder)
            return Result.success(commute)
        }else{
            return Result.failure(Exception(response.message()))
        }
    }

    companion object{
        private const val BINARY_TRUE = 1
        private const val BINARY_FALSE = 0
    }
}
