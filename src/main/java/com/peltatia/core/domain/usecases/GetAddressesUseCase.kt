/*
 * Loads the current user's addresses as a cold flow that emits one Result, with each entry mapped
 * through toAddressHolder, and then completes.
 */
package com.peltatia.core.domain.usecases

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.domain.repository.AddressRepository
import kotlinx.coroutines.flow.flow

class GetAddressesUseCase(
    private val addressRepository: AddressRepository,
    private val getUserUseCase: GetUserUseCase,
) {
    suspend operator fun invoke() = flow {
        val userId = getUserUseCase.getId()

        if (userId != null) {
            val addressesResponse = addressRepository.getAddresses(userId)

            // Success needs both a non-null body and a successful status; otherwise the failure
            // below carries the response message.
            addressesResponse.body()?.let {
                if (addressesResponse.isSuccessful) {
                    emit(Result.success(it.map { address -> address.toAddressHolder() }))

                    return@flow
                }
            }

            emit(Result.failure(Exception(addressesResponse.message())))
            return@flow
        }

        // Reached only when no user id is known.
        emit(Result.failure(Exception()))
    }
}
