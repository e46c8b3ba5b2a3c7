/*
 * Creates a WalletStore for a Kodein binding from the container's WalletController.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.wallet.WalletController
import com.peltatia.core.domain.wallet.WalletStore
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object WalletStoreBinding : (NoArgSimpleBindingKodein<*>) -> WalletStore {
    override fun invoke(bindStore: NoArgSimpleBindingKodein<*>): WalletStore {
        // The lookup uses the WalletController interface with no tag. If that binding is missing,
        // Kodein fails when this binding runs.
        return WalletStore(
            (bindStore as DKodeinAware).dkodein.Instance(TT(object : TypeReference<WalletController>() {}), null)
        )
    }
}
