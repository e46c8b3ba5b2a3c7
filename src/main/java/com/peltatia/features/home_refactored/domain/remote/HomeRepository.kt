/*
 * Forwards each commute request unchanged to HomeApi and hands back the untouched Retrofit
 * Response. Deciding success or failure is left to the use cases, so no HTTP status is checked
 * here. The class holds no state of its own beyond the injected API.
 */
package com.peltatia.features.home_refactored.domain.remote

import com.peltatia.features.home_refactored.entities.DriverCommute
import com.peltatia.features.home_refactored.entities.PassengerCommute
import retrofit2.Response

class HomeRepository(
    private val homeApi: HomeApi
) {
    suspend fun getDriverCommutes(userId: Int): Response<List<DriverCommute>> =
        homeApi.getDriverCommutes(userId)

    suspend fun getPassengerCommutes(userId: Int): Response<List<PassengerCommute>> =
        homeApi.getPassengerCommutes(userId)

    /**
     * isActive is passed through as given, with no range check.
     */
    suspend fun updateDriverCommuteStatus(commuteId: Int, isActive: Int): Response<DriverCommute> =
        homeApi.updateDriverCommuteStatus(commuteId, isActive)

    suspend fun updatePassengerCommuteStatus(commuteId: Int, isActive: Int): Response<PassengerCommute> =
        homeApi.updatePassengerCommuteStatus(commuteId, isActive)

    /**
     * The return types cross over here: a driver switch yields a PassengerCommute and a passenger
     * switch yields a DriverCommute.
     */
    suspend fun switchDriverCommute(commuteId: Int): Response<PassengerCommute> =
        homeApi.switchDriverCommute(commuteId)

    suspend fun switchPassengerCommute(commuteId: Int): Response<DriverCommute> =
        homeApi.switchPassengerCommute(commuteId)

    suspend fun deleteDriverCommute(commuteId: Int): Response<DriverCommute> =
        homeApi.deleteDriverCommute(commuteId)

    suspend fun deletePassengerCommute(commuteId: Int): Response<PassengerCommute> =
        homeApi.deletePassengerCommute(commuteId)
}
