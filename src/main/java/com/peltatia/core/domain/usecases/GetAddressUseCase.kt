/*
 * Fetches one address as a cold flow that emits a single Result and then completes, holding the
 * address mapped through toAddressHolder when the response succeeded with a body, or else a
 * failure.
 */
package com.peltatia.core.domain.usecases

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.domain.repository.AddressRepository
import kotlinx.coroutines.flow.flow

class GetAddressUseCase(
    private val addressRepository: AddressRepository,
    private val getUserUseCase: GetUserUseCase,
) {
    suspend operator fun invoke(otherUserId: Int? = null, addressId: Int) = flow {
        // A given otherUserId takes priority over the current user's id, and if both are null a
        // failure with no message is emitted.
        val nonNullUserId = otherUserId ?: getUserUseCase.getId()

        if (nonNullUserId != null) {
            val addressResponse = addressRepository.getAddress(nonNullUserId, addressId)

            addressResponse.body()?.let {
                if (addressResponse.isSuccessful) {
                    emit(Result.success(it.toAddressHolder()))
                    return@flow
                }
            }

            emit(Result.failure(Exception(addressResponse.message())))
            return@flow
        }

        emit(Result.failure(Exception()))
    }
}
