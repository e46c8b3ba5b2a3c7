/*
 * Builds a CaeViewModel for a Kodein no-argument binding, pulling its two use cases from the
 * container through the type references in this package.
 */
package com.peltatia.core.common.di

import com.peltatia.features.cae.ui.viewmodels.CaeViewModel
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object CaeViewModelBinding : (NoArgBindingKodein<*>) -> CaeViewModel {
    override operator fun invoke(binding: NoArgBindingKodein<*>): CaeViewModel {
        // The cast throws ClassCastException if the binding scope is not DKodeinAware.
        val kodein: DKodein = (binding as DKodeinAware).dkodein
        return CaeViewModel(kodein.Instance(TT(CaeViewModelBindingGetUserUseCase()), null),
                kodein.Instance(TT(CaeViewModelBindingApplyForCAEUseCase()), null))
    }
}
