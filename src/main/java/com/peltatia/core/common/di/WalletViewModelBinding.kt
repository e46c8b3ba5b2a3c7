/*
 * Creates a WalletViewModel from a PaymentsApi, a Dispatcher, a WalletStore and a SessionStore,
 * resolved in that order from the binding context's Kodein container.
 */
package com.peltatia.core.common.di

import com.peltatia.features.wallet.WalletViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object WalletViewModelBinding : (NoArgBindingKodein<*>) -> WalletViewModel {
    override fun invoke(bindViewModel: NoArgBindingKodein<*>): WalletViewModel {
        // Casting to DKodeinAware gives access to dkodein; a context without it throws
        // ClassCastException.
        val provider = bindViewModel as DKodeinAware
        return WalletViewModel(
            provider.dkodein.Instance(TT(WalletViewModelDependency1())),
            provider.dkodein.Instance(TT(WalletViewModelDependency2())),
            provider.dkodein.Instance(TT(WalletViewModelDependency3())),
            provider.dkodein.Instance(TT(WalletViewModelDependency4()))
        )
    }
}
