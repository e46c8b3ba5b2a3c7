/*
 * Creates GetMatchesUseCase from three network APIs and GetRouteDetailsUseCase, all resolved
 * untagged from the Kodein container whenever Kodein invokes this provider.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.network.apis.UsersApi
import com.peltatia.core.network.apis.AddressApi
import com.peltatia.core.network.apis.MatchesApi
import com.peltatia.features.trip_details.domain.usecases.GetMatchesUseCase
import com.peltatia.features.trip_details.domain.usecases.GetRouteDetailsUseCase
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetMatchesUseCaseProvider :
    Function1<NoArgBindingKodein<*>, GetMatchesUseCase> {
    override fun invoke(bind: NoArgBindingKodein<*>): GetMatchesUseCase {
        val kodein = bind.dkodein
        // The order must follow the constructor: MatchesApi, AddressApi, UsersApi, then
        // GetRouteDetailsUseCase. That last type also needs a binding, which
        // GetRouteDetailsUseCaseProvider can build from RoutesApi.
        return GetMatchesUseCase(
            kodein.Instance(TT(object : TypeReference<MatchesApi>() {}), null),
            kodein.Instance(TT(object : TypeReference<AddressApi>() {}), null),
            kodein.Instance(TT(object : TypeReference<UsersApi>() {}), null),
            kodein.Instance(TT(object : TypeReference<GetRouteDetailsUseCase>() {}), null)
        )
    }
}
