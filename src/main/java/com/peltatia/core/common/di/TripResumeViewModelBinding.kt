/*
 * Kodein factory function that builds a TripResumeViewModel. It resolves the TripCreationStore,
 * the Dispatcher and the Android Resources as untagged bindings from the direct container, passing
 * them in that order.
 */
package com.peltatia.core.common.di

import com.peltatia.features.routine.pickers.resume.TripResumeViewModel
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object TripResumeViewModelBinding : (NoArgBindingKodein<*>) -> TripResumeViewModel {
    override fun invoke(kodeinBinding: NoArgBindingKodein<*>): TripResumeViewModel {
        // The cast throws ClassCastException when the binding context is not DKodeinAware, before
        // any dependency is resolved.
        val kodein: DKodein = (kodeinBinding as DKodeinAware).dkodein
        return TripResumeViewModel(
            kodein.Instance(TT(TripResumeTripCreationStoreRef()), null),
            kodein.Instance(TT(TripResumeDispatcherRef()), null),
            kodein.Instance(TT(TripResumeResourcesRef()), null)
        )
    }
}
