/*
 * Converts a commute to the opposite role through the switch endpoint. When a Context is given, it
 * also looks up the origin and destination addresses through GetAddressUseCase and attaches their
 * aliases to the returned commute before wrapping it in a Result.
 */
package com.peltatia.features.home_refactored.domain.usecases

import android.content.Context
import com.peltatia.core.domain.usecases.GetAddressUseCase
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.features.home_refactored.domain.remote.HomeRepository
import com.peltatia.features.home_refactored.entities.Commute
import com.peltatia.features.home_refactored.entities.DriverCommute
import kotlinx.coroutines.flow.lastOrNull

class SwitchCommuteTypeUseCase(
    private val homeRepository: HomeRepository,
    private val getAddressUseCase: GetAddressUseCase
) {
    /**
     * A null context skips the address lookups, and the switched commute is returned without
     * setAliases being called.
     */
    suspend operator fun invoke(context: Context?, commute: Commute): kotlin.Result<Commute> {
        val response = if (commute is DriverCommute) {
            homeRepository.switchDriverCommute(commute.id)
        } else {
            homeRepository.switchPassengerCommute(commute.id)
        }

        val body = response.body()
        return if (response.isSuccessful && body != null) {
            if (context != null) {
                // If the "origin" link or its id is missing, the lookup is skipped and the alias
                // stays null.
                val originId = body.links?.get("origin")?.id
                val originAlias: AddressHolder? = originId?.let {
                    // lastOrNull collects the whole flow and keeps only the final emission, and
                    // getOrNull turns a failed lookup into null, so an address error never fails
                    // the switch.
                    getAddressUseCase(addressId = it).lastOrNull()?.getOrNull()
                }

                val destinationId = body.links?.get("destination")?.id
                val destinationAlias: AddressHolder? = destinationId?.let {
                    getAddressUseCase(addressId = it).lastOrNull()?.getOrNull()
                }
                // setAliases runs even when both aliases are null.
                body.setAliases(context, originAlias, destinationAlias)
            }
            // The success value is the new commute from the response body, not the commute that
            // was passed in.
            kotlin.Result.success(body)
        } else {
            kotlin.Result.failure(Exception(response.message()))
        }
    }
}
