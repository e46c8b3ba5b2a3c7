/*
 * Creates a RoleSelectorViewModel from its single dependency, which the container resolves by the
 * constructor parameter's type each time this function runs.
 */
package com.peltatia.core.common.di

import com.peltatia.features.routine.create.role.RoleSelectorViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object RoleSelectorViewModelProvider : (NoArgBindingKodein<*>) -> RoleSelectorViewModel {
    override fun invoke(kodein: NoArgBindingKodein<*>): RoleSelectorViewModel {
        return RoleSelectorViewModel(
            kodein.instance()
        )
    }
}
