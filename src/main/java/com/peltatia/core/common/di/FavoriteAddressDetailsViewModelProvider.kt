/*
 * Supplies a new FavoriteAddressDetailsViewModel whenever the binding runs; its four dependencies
 * come from the container, each resolved by the declared type of the parameter it fills, so a
 * missing binding surfaces only at creation.
 */
package com.peltatia.core.common.di

import com.peltatia.features.favorite_addresses.details.FavoriteAddressDetailsViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object FavoriteAddressDetailsViewModelProvider : (NoArgBindingKodein<*>) -> FavoriteAddressDetailsViewModel {
    override fun invoke(kodein: NoArgBindingKodein<*>): FavoriteAddressDetailsViewModel {
        return FavoriteAddressDetailsViewModel(
            kodein.instance(),
            kodein.instance(),
            kodein.instance(),
            kodein.instance()
        )
    }
}
