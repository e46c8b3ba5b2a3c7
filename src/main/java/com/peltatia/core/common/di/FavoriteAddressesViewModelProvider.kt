/*
 * Constructs a FavoriteAddressesViewModel from two container lookups, each instance() call
 * resolved through the type of the constructor parameter it is passed to.
 */
package com.peltatia.core.common.di

import com.peltatia.features.favorite_addresses.list.FavoriteAddressesViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object FavoriteAddressesViewModelProvider : (NoArgBindingKodein<*>) -> FavoriteAddressesViewModel {
    override fun invoke(kodein: NoArgBindingKodein<*>): FavoriteAddressesViewModel {
        return FavoriteAddressesViewModel(
            kodein.instance(),
            kodein.instance()
        )
    }
}
