/*
 * Constructs a MainHoopViewModel from six Kodein-resolved instances: BeldeTro, NextTripsStore, the
 * device-info and time-zone use cases, GetUserUseCase and Segment Analytics.
 */
package com.peltatia.core.common.di

import com.peltatia.core.features.main.MainHoopViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object MainHoopViewModelBinding : (NoArgBindingKodein<*>) -> MainHoopViewModel {
    override fun invoke(bindViewModel: NoArgBindingKodein<*>): MainHoopViewModel {
        // Throws ClassCastException if the binding context is not DKodeinAware.
        val provider = bindViewModel as DKodeinAware
        // Arguments are resolved left to right, once per invoke.
        return MainHoopViewModel(
            provider.dkodein.Instance(TT(MainHoopViewModelDependency1())),
            provider.dkodein.Instance(TT(MainHoopViewModelDependency2())),
            provider.dkodein.Instance(TT(MainHoopViewModelDependency3())),
            provider.dkodein.Instance(TT(MainHoopViewModelDependency4())),
            provider.dkodein.Instance(TT(MainHoopViewModelDependency5())),
            provider.dkodein.Instance(TT(MainHoopViewModelDependency6()))
        )
    }
}
