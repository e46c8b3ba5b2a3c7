/*
 * Supplies UpdateRoutineUseCase from CreateRoutineRepository and LocationUtils, both resolved
 * through Kodein whenever the binding requests an instance.
 */
package com.peltatia.core.common.di

import com.peltatia.core.extensions.LocationUtils
import com.peltatia.core.features.routine.create.domain.remote.CreateRoutineRepository
import com.peltatia.features.routine.create.domain.usecases.UpdateRoutineUseCase
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object UpdateRoutineUseCaseProvider :
    Function1<NoArgBindingKodein<out Any?>, UpdateRoutineUseCase> {
    override fun invoke(bind: NoArgBindingKodein<out Any?>): UpdateRoutineUseCase {
        val kodein = bind.dkodein
        // The repository comes first, then LocationUtils, both untagged. If either type has no
        // binding, resolution fails when this provider is invoked.
        return UpdateRoutineUseCase(
            kodein.Instance(TT(object : TypeReference<CreateRoutineRepository>() {}), null),
            kodein.Instance(TT(object : TypeReference<LocationUtils>() {}), null)
        )
    }
}
