/*
 * Kodein factory function that builds a RoutineViewModel. It resolves three untagged bindings from
 * the direct container, the NextTripsStore, the UserDataStore and the Dispatcher, and passes them
 * in that order.
 */
package com.peltatia.core.common.di

import com.peltatia.features.routine.list.RoutineViewModel
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object RoutineViewModelBinding : (NoArgBindingKodein<*>) -> RoutineViewModel {
    override fun invoke(kodeinBinding: NoArgBindingKodein<*>): RoutineViewModel {
        val kodein: DKodein = (kodeinBinding as DKodeinAware).dkodein
        // The token is taken from each reference's type argument, not from the reference class.
        return RoutineViewModel(
            kodein.Instance(TT(RoutineNextTripsStoreRef()), null),
            kodein.Instance(TT(RoutineUserDataStoreRef()), null),
            kodein.Instance(TT(RoutineDispatcherRef()), null),
        )
    }
}
