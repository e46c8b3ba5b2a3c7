/*
 * Builds a MenuViewModel from an Android Context, a Dispatcher, a SessionStore, GetUserUseCase and
 * GetStatusUseCase, all looked up in the binding context's Kodein by type token.
 */
package com.peltatia.core.common.di

import com.peltatia.core.features.menu.MenuViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object MenuViewModelBinding : (NoArgBindingKodein<*>) -> MenuViewModel {
    override fun invoke(bindViewModel: NoArgBindingKodein<*>): MenuViewModel {
        // The cast throws ClassCastException when the context is not DKodeinAware.
        val provider = bindViewModel as DKodeinAware
        return MenuViewModel(
            provider.dkodein.Instance(TT(MenuViewModelDependency1())),
            provider.dkodein.Instance(TT(MenuViewModelDependency2())),
            provider.dkodein.Instance(TT(MenuViewModelDependency3())),
            provider.dkodein.Instance(TT(MenuViewModelDependency4())),
            provider.dkodein.Instance(TT(MenuViewModelDependency5()))
        )
    }
}
