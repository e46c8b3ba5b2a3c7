/*
 * Creates an ErrorPaymentViewModel from a Dispatcher, a WalletStore and a PaymentsApi, each
 * fetched from the binding context's Kodein by type token.
 */
package com.peltatia.core.common.di

import com.peltatia.features.wallet.ErrorPaymentViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object ErrorPaymentViewModelBinding : (NoArgBindingKodein<*>) -> ErrorPaymentViewModel {
    override fun invoke(bindViewModel: NoArgBindingKodein<*>): ErrorPaymentViewModel {
        // A context that is not DKodeinAware makes this cast throw ClassCastException.
        val provider = bindViewModel as DKodeinAware
        return ErrorPaymentViewModel(
            provider.dkodein.Instance(TT(ErrorPaymentViewModelDependency1())),
            provider.dkodein.Instance(TT(ErrorPaymentViewModelDependency2())),
            provider.dkodein.Instance(TT(ErrorPaymentViewModelDependency3()))
        )
    }
}
