/*
 * Builds a SaveVehicleUseCase from three untagged container lookups, for VehicleRepository,
 * UserRepository and GetUserUseCase, made when the Kodein binding calls this factory.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.repository.UserRepository
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.domain.repository.VehicleRepository
import com.peltatia.core.domain.usecases.SaveVehicleUseCase

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object SaveVehicleUseCaseProvider : (NoArgBindingKodein<*>) -> SaveVehicleUseCase {
    /**
     * The argument order must match the constructor's three parameters exactly.
     */
    override fun invoke(it: NoArgBindingKodein<*>) = SaveVehicleUseCase(
        it.dkodein.Instance(TT(object : TypeReference<VehicleRepository>() {}), null),
        it.dkodein.Instance(TT(object : TypeReference<UserRepository>() {}), null),
        it.dkodein.Instance(TT(object : TypeReference<GetUserUseCase>() {}), null)
    )
}
