/*
 * Kodein factory function that builds a TripDetailsViewModel from eleven container lookups. It
 * casts the binding context to reach the direct container, then resolves the three network APIs,
 * BeldeTro, the WalletStore and six use cases, each through its own TripDetails type reference.
 */
package com.peltatia.core.common.di

import com.peltatia.features.trip_details.ui.viewmodels.TripDetailsViewModel
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object TripDetailsViewModelBinding : (NoArgBindingKodein<*>) -> TripDetailsViewModel {
    override fun invoke(kodeinBinding: NoArgBindingKodein<*>): TripDetailsViewModel {
        // The cast throws ClassCastException when the context is not DKodeinAware, and then none
        // of the eleven lookups run.
        val kodein: DKodein = (kodeinBinding as DKodeinAware).dkodein
        // The arguments are positional and resolved left to right, so the constructor's parameter
        // order fixes the order of the lookups. A missing binding for any one of them stops
        // construction there.
        return TripDetailsViewModel(
            kodein.Instance(TT(TripDetailsRequestApiRef()), null),
            kodein.Instance(TT(TripDetailsCommutesApiRef()), null),
            kodein.Instance(TT(TripDetailsBeldeTroRef()), null),
            kodein.Instance(TT(TripDetailsWalletStoreRef()), null),
            kodein.Instance(TT(TripDetailsVerificationsApiRef()), null),
            kodein.Instance(TT(TripDetailsGetUserUseCaseRef()), null),
            kodein.Instance(TT(TripDetailsGetMatchesUseCaseRef()), null),
            kodein.Instance(TT(TripDetailsGetRequestsUseCaseRef()), null),
            kodein.Instance(TT(TripDetailsGetVerificationsUseCaseRef()), null),
            kodein.Instance(TT(TripDetailsGetRouteDetailsUseCaseRef()), null),
            kodein.Instance(TT(TripDetailsGetTripDetailsUseCaseRef()), null),
        )
    }
}
