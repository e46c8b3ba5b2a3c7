/*
 * Builds a RatingBottomSheetViewModel for a Kodein no-argument binding, fetching the user,
 * send-rating and dismiss-rating use cases from the container.
 */
package com.peltatia.core.common.di

import com.peltatia.features.ratings.ui.viewmodels.RatingBottomSheetViewModel
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object RatingBottomSheetViewModelBinding :
    (NoArgBindingKodein<*>) -> RatingBottomSheetViewModel {
    override operator fun invoke(binding: NoArgBindingKodein<*>): RatingBottomSheetViewModel {
        // The cast throws ClassCastException if the binding scope is not DKodeinAware.
        val kodein: DKodein = (binding as DKodeinAware).dkodein
        // Untagged lookups are passed by position, so they must follow the constructor's parameter
        // order.
        return RatingBottomSheetViewModel(
            kodein.Instance(TT(RatingBottomSheetViewModelBindingGetUserUseCase()), null),
            kodein.Instance(TT(RatingBottomSheetViewModelBindingSendRatingUseCase()), null),
            kodein.Instance(TT(RatingBottomSheetViewModelBindingDismissRatingUseCase()), null))
    }
}
