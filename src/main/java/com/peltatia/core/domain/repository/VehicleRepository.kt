/*
 * Passes a user's vehicle list, add and update requests directly to the users API. It returns the
 * raw Retrofit responses without checking their status or unwrapping their bodies.
 */
package com.peltatia.core.domain.repository

import com.peltatia.core.common.network.apis.UsersApi
import com.peltatia.core.network.data.Vehicle
import retrofit2.Response

class VehicleRepository(
    private val api: UsersApi,
) {
    suspend fun getVehicles(userId: Int):
        Response<List<Vehicle>>
    = api.getVehicles(userId)

    suspend fun addVehicle(userId: Int, model: String, plate: String, color: String, ecoDistinction: String):
        Response<Vehicle>
    = api.addVehicle(userId, model, plate, color, ecoDistinction)

    /**
     * Takes the same fields as addVehicle, plus the vehicleId of the vehicle to change, and
     * forwards them in the same order.
     */
    suspend fun updateVehicle(userId: Int, vehicleId: Int,model: String, plate: String, color: String, ecoDistinction: String):
            Response<Vehicle>
            = api.updateVehicle(userId, vehicleId, model, plate, color, ecoDistinction)
}
