/*
 * Builds an AddPointViewModel from the dependency container each time it is invoked; each of its
 * four constructor arguments is looked up by the type that parameter declares.
 */
package com.peltatia.core.common.di

import com.peltatia.features.routine.create.add_point.AddPointViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object AddPointViewModelProvider : (NoArgBindingKodein<*>) -> AddPointViewModel {
    override fun invoke(kodein: NoArgBindingKodein<*>): AddPointViewModel {
        return AddPointViewModel(
            kodein.instance(),
            kodein.instance(),
            kodein.instance(),
            kodein.instance()
        )
    }
}
