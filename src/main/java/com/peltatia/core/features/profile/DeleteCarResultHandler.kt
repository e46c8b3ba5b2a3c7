/*
 * Turns a car-deletion result into view-model state: success clears the vehicle data and failure
 * publishes the error message.
 */
package com.peltatia.core.features.profile

internal class DeleteCarResultHandler(private val viewModel: PrivateProfileViewModel) :
    suspend (Result<Any?>) -> Unit {

    override suspend fun invoke(result: Result<Any?>) {
        if (result.isSuccess) viewModel.vehicleData.postValue(null)
        // Success and failure are exclusive, so only one LiveData is posted for each result.
        result.exceptionOrNull()?.let {
            viewModel.vehicleError.postValue(it.localizedMessage.orEmpty())
        }
    }
}
