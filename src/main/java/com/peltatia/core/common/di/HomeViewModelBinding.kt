/*
 * Builds a HomeViewModel for a Kodein no-argument binding by fetching twelve dependencies from the
 * container, mixing the HomeCommutes type references with this binding's own ones.
 */
package com.peltatia.core.common.di

import com.peltatia.core.features.home_refactored.ui.viewmodels.HomeViewModel
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object HomeViewModelBinding : (NoArgBindingKodein<*>) -> HomeViewModel {
    override operator fun invoke(binding: NoArgBindingKodein<*>): HomeViewModel {
        // Gets the direct container behind the binding, and every lookup below goes through it.
        val kodein: DKodein = (binding as DKodeinAware).dkodein
        // Arguments are passed by position, so their order must match the HomeViewModel
        // constructor. Each lookup uses no tag, and a missing binding makes Kodein throw at that
        // call.
        return HomeViewModel(
            kodein.Instance(TT(HomeCommutesGetUserUseCaseRef()), null),
            kodein.Instance(TT(HomeCommutesGetCommutesUseCaseRef()), null),
            kodein.Instance(TT(HomeCommutesLogUserUseCaseRef()), null),
            kodein.Instance(TT(HomeCommutesUpdateCommuteStatusUseCaseRef()), null),
            kodein.Instance(TT(HomeCommutesSwitchCommuteTypeUseCaseRef()), null),
            kodein.Instance(TT(HomeViewModelBindingDeleteCommuteUseCase()), null),
            kodein.Instance(TT(HomeViewModelBindingGetStatusUseCase()), null),
            kodein.Instance(TT(HomeViewModelBindingSavePreferencesUseCase()), null),
            kodein.Instance(TT(HomeViewModelBindingGetRatingsUseCase()), null),
            kodein.Instance(TT(HomeCommutesDispatcherRef()), null),
            kodein.Instance(TT(HomeCommutesSessionStoreRef()), null),
            kodein.Instance(TT(HomeCommutesAnalyticsRef()), null))
    }
}
