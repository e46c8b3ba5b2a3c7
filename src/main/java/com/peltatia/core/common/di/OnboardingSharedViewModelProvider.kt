/*
 * Produces an OnboardingSharedViewModel from four dependencies fetched from the container; each
 * instance() call is resolved by the type the constructor expects at that argument position.
 */
package com.peltatia.core.common.di

import com.peltatia.core.features.onboarding.OnboardingSharedViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object OnboardingSharedViewModelProvider : (NoArgBindingKodein<*>) -> OnboardingSharedViewModel {
    override fun invoke(kodein: NoArgBindingKodein<*>): OnboardingSharedViewModel {
        return OnboardingSharedViewModel(
            kodein.instance(),
            kodein.instance(),
            kodein.instance(),
            kodein.instance()
        )
    }
}
