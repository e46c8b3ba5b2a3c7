/*
 * Works as a Kodein binding factory that resolves a CreateRoutineRepository and a LocationUtils,
 * each without a tag, and hands them to a new PublishRoutineUseCase on every call.
 */
package com.peltatia.core.common.di

import com.peltatia.core.extensions.LocationUtils
import com.peltatia.core.features.routine.create.domain.remote.CreateRoutineRepository
import com.peltatia.features.routine.create.domain.usecases.PublishRoutineUseCase

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object PublishRoutineUseCaseProvider : (NoArgBindingKodein<*>) -> PublishRoutineUseCase {
    override fun invoke(provider: NoArgBindingKodein<*>): PublishRoutineUseCase {
        // The repository is resolved and passed first and LocationUtils second, matching the
        // constructor's positional parameters, so a missing binding for either stops construction.
        return PublishRoutineUseCase(
            provider.dkodein.Instance(TT(object : TypeReference<CreateRoutineRepository>() {}), null),
            provider.dkodein.Instance(TT(object : TypeReference<LocationUtils>() {}), null)
        )
    }
}
