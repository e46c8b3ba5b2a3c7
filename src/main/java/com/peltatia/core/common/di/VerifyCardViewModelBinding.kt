/*
 * Builds a VerifyCardViewModel by resolving a SessionStore, a WalletStore, a PaymentsApi and a
 * Dispatcher, all untagged, from the Kodein container. It uses inline anonymous type references
 * rather than named reference classes.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.session.SessionStore
import com.peltatia.core.domain.wallet.WalletStore
import com.peltatia.core.network.apis.PaymentsApi
import com.peltatia.features.wallet.VerifyCardViewModel
import com.peltatia.fluxy.Dispatcher

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object VerifyCardViewModelBinding : (NoArgBindingKodein<*>) -> VerifyCardViewModel {
    override fun invoke(p1: NoArgBindingKodein<*>): VerifyCardViewModel {
        // Each object expression subclasses TypeReference, which records its generic argument in
        // the supertype just as a named reference class would. The four results are passed
        // positionally, so their order must match the constructor.
        return VerifyCardViewModel(
            p1.dkodein.Instance(TT(object : TypeReference<SessionStore>() {}), null),
            p1.dkodein.Instance(TT(object : TypeReference<WalletStore>() {}), null),
            p1.dkodein.Instance(TT(object : TypeReference<PaymentsApi>() {}), null),
            p1.dkodein.Instance(TT(object : TypeReference<Dispatcher>() {}), null)
        )
    }
}
