/*
 * Kodein factory function that builds a LandingViewModel. It resolves three untagged bindings from
 * the direct container, the Android Context, the Dispatcher and the SessionStore, and passes them
 * in that order.
 */
package com.peltatia.core.common.di

import com.peltatia.features.onboarding.landing.LandingViewModel
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object LandingViewModelBinding : (NoArgBindingKodein<*>) -> LandingViewModel {
    override fun invoke(kodeinBinding: NoArgBindingKodein<*>): LandingViewModel {
        val kodein: DKodein = (kodeinBinding as DKodeinAware).dkodein
        // The lookups run left to right as the constructor arguments are evaluated, so Context is
        // resolved first and SessionStore last.
        return LandingViewModel(
            kodein.Instance(TT(LandingContextRef()), null),
            kodein.Instance(TT(LandingDispatcherRef()), null),
            kodein.Instance(TT(LandingSessionStoreRef()), null),
        )
    }
}
