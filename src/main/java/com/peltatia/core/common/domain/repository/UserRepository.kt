/*
 * Gives access to user data from two sources: the UsersApi over the network and a local
 * UserDataDao cache. Most methods forward one network call and return its Retrofit Response
 * unchanged. getMyData combines both sources. It returns a cold flow that emits the cached user
 * first, if one exists. It then fetches the user from the network, writes the result to the cache
 * through updateLocalUser and emits it, so a collector may receive two values.
 */
package com.peltatia.core.common.domain.repository

import com.peltatia.core.common.network.apis.UsersApi
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.core.network.data.Domain
import com.peltatia.core.network.data.MyDataResponse
import com.peltatia.core.network.data.PushToken
import com.peltatia.core.network.data.UserDataResponse
import com.peltatia.core.network.data.Vehicle
import com.peltatia.core.network.requests.DeviceRequest
import com.peltatia.core.room.userData.UserData
import com.peltatia.core.room.userData.UserDataDao

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import retrofit2.Response

class UserRepository(private val usersApi: UsersApi,
                     private val userDataDao: UserDataDao) {

    suspend fun getUser(userId: Int): Response<UserDataResponse> = usersApi.getUser(userId)

    /**
     * Nothing runs until the flow is collected. If the request fails or returns an empty body, the
     * flow throws an Exception carrying the HTTP message. By then the cached value may already
     * have been emitted, so collectors must handle both a value and an error.
     */
    suspend fun getMyData(): Flow<UserDataHolder> {
        return flow {
            // Emit the cached user first, then the fresh one from the network
            val localUser = userDataDao.getUserDataSync()
            if (localUser != null) {
                emit(UserDataHolder(localUser))
            }
            usersApi.getMyData().also {
                if(it.isSuccessful && it.body() != null) {
                    // The body was checked for null in the condition above before the !! is
                    // applied.
                    val user: UserDataHolder = it.body()!!.toUserDataHolder()
                    // The cache is written before the value is emitted, so the next collection
                    // starts with this same user.
                    updateLocalUser(user)
                    emit(user)
                } else {
                    throw Exception(it.message())
                }
            }
        }
    }

    suspend fun deleteVehicle(userId: Int, vehicleId: Int): Response<Vehicle> = usersApi.deleteVehicle(userId, vehicleId)

    suspend fun getUserDomain(userId: Int): Response<Domain> = usersApi.getDomains(userId)

    /**
     * Wraps the holder in a UserData row and inserts it into the local store that getMyData reads
     * first.
     */
    suspend fun updateLocalUser(user: UserDataHolder) {
        userDataDao.insert(UserData(user))
    }

    suspend fun sendCurrentDevice(userId: Int, deviceRequest: DeviceRequest): Response<Any> = usersApi.sendCurrentDevice(userId, deviceRequest)

    suspend fun updateUserVehicleOwner(id: Int, isVehicleOwner: Int): Response<MyDataResponse> = usersApi.updateUserVehicleOwner(id, isVehicleOwner)

    suspend fun updateUserCaeBeneficiary(id: Int, isCAEBeneficiary: Int): Response<MyDataResponse> = usersApi.updateUserCaeBeneficiary(id, isCAEBeneficiary)

    suspend fun addPushToken(
        id: Int,
        pushToken: String,
    ): Response<List<PushToken>> {
        return usersApi.addPushToken(id, pushToken)
    }
}
