/*
 * Builds an InstitutionSelectorViewModel per invocation, pulling both constructor dependencies
 * from the container; the generic instance() call takes its requested type from the parameter it
 * fills.
 */
package com.peltatia.core.common.di

import com.peltatia.core.features.onboarding.institution.InstitutionSelectorViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object InstitutionSelectorViewModelProvider : (NoArgBindingKodein<*>) -> InstitutionSelectorViewModel {
    override fun invoke(kodein: NoArgBindingKodein<*>): InstitutionSelectorViewModel {
        return InstitutionSelectorViewModel(
            kodein.instance(),
            kodein.instance()
        )
    }
}
