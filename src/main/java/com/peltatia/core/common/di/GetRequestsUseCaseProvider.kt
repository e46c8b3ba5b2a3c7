/*
 * Assembles GetRequestsUseCase from four API clients plus GetRouteDetailsUseCase, each pulled
 * untagged from the Kodein container whenever this provider is invoked.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.network.apis.UsersApi
import com.peltatia.core.network.apis.AddressApi
import com.peltatia.core.network.apis.CommutesApi
import com.peltatia.core.network.apis.RequestApi
import com.peltatia.features.trip_details.domain.usecases.GetRequestsUseCase
import com.peltatia.features.trip_details.domain.usecases.GetRouteDetailsUseCase
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetRequestsUseCaseProvider :
    Function1<NoArgBindingKodein<*>, GetRequestsUseCase> {
    override fun invoke(bind: NoArgBindingKodein<*>): GetRequestsUseCase {
        val kodein = bind.dkodein
        // The constructor takes RequestApi, CommutesApi, UsersApi, AddressApi, then
        // GetRouteDetailsUseCase. AddressApi is fourth here but second in
        // GetMatchesUseCaseProvider, so any reordering must follow this constructor, not the other
        // provider.
        return GetRequestsUseCase(
            kodein.Instance(TT(object : TypeReference<RequestApi>() {}), null),
            kodein.Instance(TT(object : TypeReference<CommutesApi>() {}), null),
            kodein.Instance(TT(object : TypeReference<UsersApi>() {}), null),
            kodein.Instance(TT(object : TypeReference<AddressApi>() {}), null),
            kodein.Instance(TT(object : TypeReference<GetRouteDetailsUseCase>() {}), null)
        )
    }
}
