/*
 * Assembles a GetVehiclesUseCase from the container's VehicleRepository and GetUserUseCase, so
 * resolving it also resolves GetUserUseCase and whatever that binding in turn requires.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.domain.repository.VehicleRepository
import com.peltatia.core.domain.usecases.GetVehiclesUseCase

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetVehiclesUseCaseProvider : (NoArgBindingKodein<*>) -> GetVehiclesUseCase {
    /**
     * Order follows the constructor: the repository first, then GetUserUseCase.
     */
    override fun invoke(it: NoArgBindingKodein<*>) = GetVehiclesUseCase(
        it.dkodein.Instance(TT(object : TypeReference<VehicleRepository>() {}), null),
        it.dkodein.Instance(TT(object : TypeReference<GetUserUseCase>() {}), null)
    )
}
