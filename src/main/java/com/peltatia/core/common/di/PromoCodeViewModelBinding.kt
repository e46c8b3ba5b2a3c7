/*
 * Supplies a PromoCodeViewModel for a Kodein no-argument binding, taking the dispatcher and user
 * data store from the container; the object itself is the factory function.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.userdata.UserDataStore
import com.peltatia.features.onboarding.steps.promoCode.PromoCodeViewModel
import com.peltatia.fluxy.Dispatcher
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object PromoCodeViewModelBinding : (NoArgBindingKodein<*>) -> PromoCodeViewModel {
    override fun invoke(bindViewModel: NoArgBindingKodein<*>): PromoCodeViewModel {
        // The smart cast reaches dkodein; other receivers throw ClassCastException.
        bindViewModel as DKodeinAware
        return PromoCodeViewModel(
            bindViewModel.dkodein.instance<Dispatcher>(),
            bindViewModel.dkodein.instance<UserDataStore>())
    }
}
