/*
 * Forwards address lookups for a user straight to the address API and returns the raw Retrofit
 * responses, so callers check the status and body themselves.
 */
package com.peltatia.core.domain.repository

import com.peltatia.core.network.apis.AddressApi
import com.peltatia.core.network.data.AddressResponse
import retrofit2.Response

class AddressRepository(
    private val addressApi: AddressApi,
) {
    suspend fun getAddresses(userId: Int):
        Response<List<AddressResponse>>
    = addressApi.getAddresses(userId)

    suspend fun getAddress(userId: Int, addressId: Int):
        Response<AddressResponse>
    = addressApi.getAddress(userId, addressId)
}
