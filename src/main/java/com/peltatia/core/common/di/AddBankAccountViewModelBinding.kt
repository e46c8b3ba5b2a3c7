/*
 * Builds an AddBankAccountViewModel by resolving a Dispatcher and a WalletStore from the binding
 * context's Kodein container, in constructor order.
 */
package com.peltatia.core.common.di

import com.peltatia.features.wallet.AddBankAccountViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object AddBankAccountViewModelBinding : (NoArgBindingKodein<*>) -> AddBankAccountViewModel {
    override fun invoke(bindViewModel: NoArgBindingKodein<*>): AddBankAccountViewModel {
        // Throws ClassCastException if the binding context does not implement DKodeinAware.
        val provider = bindViewModel as DKodeinAware
        return AddBankAccountViewModel(
            provider.dkodein.Instance(TT(AddBankAccountViewModelDependency1())),
            provider.dkodein.Instance(TT(AddBankAccountViewModelDependency2()))
        )
    }
}
