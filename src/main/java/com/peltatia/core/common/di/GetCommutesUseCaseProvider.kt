/*
 * Builds GetCommutesUseCase by resolving its four collaborators from the container that invokes
 * this binding. Each lookup keeps the full type through an anonymous TypeReference and passes a
 * null tag, so only untagged bindings match, and a missing binding makes construction fail.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.domain.usecases.GetAddressesUseCase
import com.peltatia.core.features.home_refactored.domain.usecases.GetCommutesUseCase
import com.peltatia.features.home_refactored.domain.mappers.CommuteListMapper
import com.peltatia.features.home_refactored.domain.remote.HomeRepository
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetCommutesUseCaseProvider : (NoArgBindingKodein<*>) -> GetCommutesUseCase {

    override fun invoke(p1: NoArgBindingKodein<*>): GetCommutesUseCase {
        // Arguments are positional: repository, user use case, addresses use case, then mapper, so
        // any reordering must follow the constructor. Only the first lookup casts p1, because the
        // smart cast carries over to the rest.
        return GetCommutesUseCase(
            (p1 as DKodeinAware).dkodein.Instance(
                TT(object : TypeReference<HomeRepository>() {}),
                null
            ) as HomeRepository,
            p1.dkodein.Instance(
                TT(object : TypeReference<GetUserUseCase>() {}),
                null
            ) as GetUserUseCase,
            p1.dkodein.Instance(
                TT(object : TypeReference<GetAddressesUseCase>() {}),
                null
            ) as GetAddressesUseCase,
            p1.dkodein.Instance(
                TT(object : TypeReference<CommuteListMapper>() {}),
                null
            ) as CommuteListMapper,
        )
    }
}
