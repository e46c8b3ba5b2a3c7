/*
 * Supplies an SmsValidationViewModel for a Kodein no-argument binding, handing it the bound
 * Android Context, the dispatcher and the session store.
 */
package com.peltatia.core.common.di

import android.content.Context
import com.peltatia.core.domain.session.SessionStore
import com.peltatia.core.features.onboarding.steps.smsRetriever.SmsValidationViewModel
import com.peltatia.fluxy.Dispatcher
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object SmsValidationViewModelBinding : (NoArgBindingKodein<*>) -> SmsValidationViewModel {
    override fun invoke(bindViewModel: NoArgBindingKodein<*>): SmsValidationViewModel {
        // The smart cast reaches dkodein; other receivers throw ClassCastException.
        bindViewModel as DKodeinAware
        // A new view model is constructed on each invoke.
        return SmsValidationViewModel(
            bindViewModel.dkodein.instance<Context>(),
            bindViewModel.dkodein.instance<Dispatcher>(),
            bindViewModel.dkodein.instance<SessionStore>())
    }
}
