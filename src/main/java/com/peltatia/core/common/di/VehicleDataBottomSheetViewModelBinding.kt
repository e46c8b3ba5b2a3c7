/*
 * Builds a VehicleDataBottomSheetViewModel for a Kodein no-argument binding, fetching the user,
 * vehicle-list and vehicle-saving use cases from the container.
 */
package com.peltatia.core.common.di

import com.peltatia.features.profile.bottomsheets.VehicleDataBottomSheetViewModel
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object VehicleDataBottomSheetViewModelBinding :
    (NoArgBindingKodein<*>) -> VehicleDataBottomSheetViewModel {
    override operator fun invoke(binding: NoArgBindingKodein<*>): VehicleDataBottomSheetViewModel {
        // The cast throws ClassCastException if the binding scope is not DKodeinAware.
        val kodein: DKodein = (binding as DKodeinAware).dkodein
        // Untagged lookups are passed by position, so they must follow the constructor's parameter
        // order.
        return VehicleDataBottomSheetViewModel(
            kodein.Instance(TT(VehicleDataBottomSheetViewModelBindingGetUserUseCase()), null),
            kodein.Instance(TT(VehicleDataBottomSheetViewModelBindingGetVehiclesUseCase()), null),
            kodein.Instance(TT(VehicleDataBottomSheetViewModelBindingSaveVehicleUseCase()), null))
    }
}
