/*
 * Assembles an AddPayMethodViewModel from five Kodein instances (PaymentsApi, MangopayApi,
 * SessionStore, Dispatcher and WalletStore), each named by a TypeReference subclass and wrapped by
 * TT.
 */
package com.peltatia.core.common.di

import com.peltatia.features.wallet.AddPayMethodViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object AddPayMethodViewModelBinding : (NoArgBindingKodein<*>) -> AddPayMethodViewModel {
    override fun invoke(bindViewModel: NoArgBindingKodein<*>): AddPayMethodViewModel {
        // The cast fails with ClassCastException unless the context is DKodeinAware.
        val provider = bindViewModel as DKodeinAware
        // Lookups run on every invoke, in argument order from first to last.
        return AddPayMethodViewModel(
            provider.dkodein.Instance(TT(AddPayMethodViewModelDependency1())),
            provider.dkodein.Instance(TT(AddPayMethodViewModelDependency2())),
            provider.dkodein.Instance(TT(AddPayMethodViewModelDependency3())),
            provider.dkodein.Instance(TT(AddPayMethodViewModelDependency4())),
            provider.dkodein.Instance(TT(AddPayMethodViewModelDependency5()))
        )
    }
}
