/*
 * Builds GetTripDetailsUseCase from the container's untagged CommutesApi, AddressApi and
 * GetUserUseCase bindings, passed in that constructor order.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.network.apis.AddressApi
import com.peltatia.core.network.apis.CommutesApi
import com.peltatia.features.trip_details.domain.usecases.GetTripDetailsUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetTripDetailsUseCaseProvider : (NoArgBindingKodein<*>) -> GetTripDetailsUseCase {
    override fun invoke(it: NoArgBindingKodein<*>): GetTripDetailsUseCase {
        // Each argument is resolved separately through an anonymous TypeReference, and a binding
        // context that is not DKodeinAware fails with ClassCastException at the first cast.
        return GetTripDetailsUseCase(
            (it as DKodeinAware).dkodein.Instance(TT(object : TypeReference<CommutesApi>() {}), null) as CommutesApi,
            (it as DKodeinAware).dkodein.Instance(TT(object : TypeReference<AddressApi>() {}), null) as AddressApi,
            (it as DKodeinAware).dkodein.Instance(TT(object : TypeReference<GetUserUseCase>() {}), null) as GetUserUseCase
        )
    }
}
