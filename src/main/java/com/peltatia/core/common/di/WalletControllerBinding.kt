/*
 * Builds a WalletControllerImpl for a Kodein binding. It resolves the PaymentsApi, the Dispatcher
 * and the SessionStore from the container the binding runs in.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.session.SessionStore
import com.peltatia.core.domain.wallet.WalletControllerImpl
import com.peltatia.core.network.apis.PaymentsApi
import com.peltatia.fluxy.Dispatcher
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object WalletControllerBinding : (NoArgSimpleBindingKodein<*>) -> WalletControllerImpl {
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): WalletControllerImpl {
        val aware = singleton as DKodeinAware
        // Resolving SessionStore runs its own binding, which in turn resolves SessionController.
        // Those bindings must therefore be registered in the same container.
        return WalletControllerImpl(
            aware.dkodein.Instance(TT(object : TypeReference<PaymentsApi>() {}), null),
            aware.dkodein.Instance(TT(object : TypeReference<Dispatcher>() {}), null),
            aware.dkodein.Instance(TT(object : TypeReference<SessionStore>() {}), null)
        )
    }
}
