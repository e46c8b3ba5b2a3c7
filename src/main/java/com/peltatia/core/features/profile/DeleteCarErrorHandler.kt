/*
 * Reacts to a failed car-deletion flow by printing the throwable's stack trace and publishing its
 * message as the view model's vehicle error.
 */
package com.peltatia.core.features.profile

import kotlinx.coroutines.flow.FlowCollector

internal class DeleteCarErrorHandler(private val viewModel: PrivateProfileViewModel) :
    suspend (FlowCollector<Result<Any?>>, Throwable) -> Unit {

    override suspend fun invoke(
        flowCollector: FlowCollector<Result<Any?>>,
        throwable: Throwable
    ) {
        throwable.printStackTrace()
        // A null message becomes an empty string, so observers never receive null.
        viewModel.vehicleError.postValue(throwable.localizedMessage.orEmpty())
    }

}
