/*
 * Builds a RatingsViewModel for a Kodein no-argument binding from a user use case, a ratings use
 * case and a ratings mapper held in the container.
 */
package com.peltatia.core.common.di

import com.peltatia.features.ratings.ui.viewmodels.RatingsViewModel
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object RatingsViewModelBinding : (NoArgBindingKodein<*>) -> RatingsViewModel {
    override operator fun invoke(binding: NoArgBindingKodein<*>): RatingsViewModel {
        val kodein: DKodein = (binding as DKodeinAware).dkodein
        // Untagged lookups are passed by position, so their order must match the RatingsViewModel
        // constructor.
        return RatingsViewModel(kodein.Instance(TT(RatingsViewModelBindingGetUserUseCase()), null),
                kodein.Instance(TT(RatingsViewModelBindingGetRatingsUseCase()), null),
                kodein.Instance(TT(RatingsViewModelBindingRatingsMapper()), null))
    }
}
