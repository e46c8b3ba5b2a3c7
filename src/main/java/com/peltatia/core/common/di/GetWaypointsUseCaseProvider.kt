/*
 * Supplies Kodein with a factory that builds a GetWaypointsUseCase from the container's untagged
 * CreateRoutineRepository binding.
 */
package com.peltatia.core.common.di

import com.peltatia.core.features.routine.create.domain.remote.CreateRoutineRepository
import com.peltatia.features.routine.create.domain.usecases.GetWaypointsUseCase

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetWaypointsUseCaseProvider : (NoArgBindingKodein<*>) -> GetWaypointsUseCase {
    override fun invoke(provider: NoArgBindingKodein<*>): GetWaypointsUseCase {
        // Because null is passed as the tag, a repository bound only under a tag is not found by
        // this lookup.
        return GetWaypointsUseCase(
            provider.dkodein.Instance(TT(object : TypeReference<CreateRoutineRepository>() {}), null)
        )
    }
}
