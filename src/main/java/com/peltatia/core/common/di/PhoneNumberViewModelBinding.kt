/*
 * Builds a PhoneNumberViewModel for a Kodein no-argument binding from the dispatcher, session
 * store and country store found in the container.
 */
package com.peltatia.core.common.di

import com.peltatia.features.onboarding.phone_number.PhoneNumberViewModel
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object PhoneNumberViewModelBinding : (NoArgBindingKodein<*>) -> PhoneNumberViewModel {
    override operator fun invoke(binding: NoArgBindingKodein<*>): PhoneNumberViewModel {
        val kodein: DKodein = (binding as DKodeinAware).dkodein
        // Each dependency is looked up without a tag by its type reference, in constructor order.
        return PhoneNumberViewModel(
            kodein.Instance(TT(PhoneNumberViewModelBindingDispatcher()), null),
            kodein.Instance(TT(PhoneNumberViewModelBindingSessionStore()), null),
            kodein.Instance(TT(PhoneNumberViewModelBindingCountryStore()), null))
    }
}
