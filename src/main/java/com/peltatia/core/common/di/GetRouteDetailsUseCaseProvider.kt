/*
 * Produces GetRouteDetailsUseCase from the container's RoutesApi. GetMatchesUseCaseProvider and
 * GetRequestsUseCaseProvider both request this use case type from the container.
 */
package com.peltatia.core.common.di

import com.peltatia.core.network.apis.RoutesApi
import com.peltatia.features.trip_details.domain.usecases.GetRouteDetailsUseCase
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetRouteDetailsUseCaseProvider :
    Function1<NoArgBindingKodein<*>, GetRouteDetailsUseCase> {
    override fun invoke(bind: NoArgBindingKodein<*>): GetRouteDetailsUseCase {
        val kodein = bind.dkodein
        // Only RoutesApi is resolved, with no tag.
        return GetRouteDetailsUseCase(
            kodein.Instance(TT(object : TypeReference<RoutesApi>() {}), null)
        )
    }
}
