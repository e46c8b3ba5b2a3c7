/*
 * Builds a KycAddDocumentViewModel by resolving a PaymentsApi and a SessionStore, both untagged,
 * from the Kodein container and passing them in constructor order.
 */
package com.peltatia.core.common.di

import com.peltatia.features.kyc.KycAddDocumentViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object KycAddDocumentViewModelBinding : (NoArgBindingKodein<*>) -> KycAddDocumentViewModel {
    override fun invoke(p1: NoArgBindingKodein<*>): KycAddDocumentViewModel {
        // PaymentsApi comes first and SessionStore second; a missing untagged binding for either
        // type makes resolution fail.
        return KycAddDocumentViewModel(
            p1.dkodein.Instance(TT(KycAddDocumentViewModelPaymentsApiRef()), null),
            p1.dkodein.Instance(TT(KycAddDocumentViewModelSessionStoreRef()), null)
        )
    }
}
