/*
 * Builds GetTripHistoryUseCase around the untagged TripHistoryRepository resolved from the
 * invoking container.
 */
package com.peltatia.core.common.di

import com.peltatia.features.tripHistory.domain.remote.TripHistoryRepository
import com.peltatia.features.tripHistory.domain.usecases.GetTripHistoryUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetTripHistoryUseCaseProvider : (NoArgBindingKodein<*>) -> GetTripHistoryUseCase {

    override fun invoke(p1: NoArgBindingKodein<*>): GetTripHistoryUseCase {
        // The null passed with the type token is the tag, so a TripHistoryRepository bound under a
        // tag would not be found here.
        return GetTripHistoryUseCase(
            (p1 as DKodeinAware).dkodein.Instance(
                TT(object : TypeReference<TripHistoryRepository>() {}),
                null
            ) as TripHistoryRepository
        )
    }
}
