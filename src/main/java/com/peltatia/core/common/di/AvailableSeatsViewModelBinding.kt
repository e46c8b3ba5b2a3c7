/*
 * Kodein factory function that builds an AvailableSeatsViewModel. It casts the binding context to
 * reach the direct container, then resolves the trip creation store and the dispatcher as
 * constructor arguments.
 */
package com.peltatia.core.common.di

import com.peltatia.features.routine.pickers.seats.AvailableSeatsViewModel
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object AvailableSeatsViewModelBinding : (NoArgBindingKodein<*>) -> AvailableSeatsViewModel {
    override fun invoke(kodeinBinding: NoArgBindingKodein<*>): AvailableSeatsViewModel {
        // The cast throws ClassCastException when the context is not DKodeinAware, before either
        // dependency is resolved.
        val kodein: DKodein = (kodeinBinding as DKodeinAware).dkodein
        // Each null tag asks for the untagged binding of that type.
        return AvailableSeatsViewModel(
            kodein.Instance(TT(AvailableSeatsTripCreationStoreRef()), null),
            kodein.Instance(TT(AvailableSeatsDispatcherRef()), null),
        )
    }
}
