/*
 * Builds a KycPersonalDataViewModel by resolving a Dispatcher and a UserDataStore, both untagged,
 * from the Kodein container and passing them in constructor order.
 */
package com.peltatia.core.common.di

import com.peltatia.features.kyc.KycPersonalDataViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object KycPersonalDataViewModelBinding : (NoArgBindingKodein<*>) -> KycPersonalDataViewModel {
    override fun invoke(p1: NoArgBindingKodein<*>): KycPersonalDataViewModel {
        // Dispatcher comes first and UserDataStore second, matching the constructor's positional
        // parameters.
        return KycPersonalDataViewModel(
            p1.dkodein.Instance(TT(KycPersonalDataViewModelDispatcherRef()), null),
            p1.dkodein.Instance(TT(KycPersonalDataViewModelUserDataStoreRef()), null)
        )
    }
}
