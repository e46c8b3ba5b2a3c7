/*
 * Constructs a DeleteVehicleUseCase from the container's UserRepository and GetUserUseCase when a
 * Kodein binding calls this object as its factory.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.repository.UserRepository
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.features.profile.domain.usecases.DeleteVehicleUseCase

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object DeleteVehicleUseCaseProvider : (NoArgBindingKodein<*>) -> DeleteVehicleUseCase {
    /**
     * Each lookup passes a null tag, so only the untagged binding of that type is used.
     */
    override fun invoke(it: NoArgBindingKodein<*>) = DeleteVehicleUseCase(
        it.dkodein.Instance(TT(object : TypeReference<UserRepository>() {}), null),
        it.dkodein.Instance(TT(object : TypeReference<GetUserUseCase>() {}), null)
    )
}
