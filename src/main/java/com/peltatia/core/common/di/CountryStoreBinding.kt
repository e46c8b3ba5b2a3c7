/*
 * Creates a CountryStore for a Kodein binding and hands it the CountryController resolved from the
 * container.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.countries.CountryController
import com.peltatia.core.domain.countries.CountryStore
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object CountryStoreBinding : (NoArgSimpleBindingKodein<*>) -> CountryStore {
    override fun invoke(bindStore: NoArgSimpleBindingKodein<*>): CountryStore {
        // The controller is requested by its interface type, so the store receives whatever is
        // bound to CountryController.
        return CountryStore(
            (bindStore as DKodeinAware).dkodein.Instance(TT(object : TypeReference<CountryController>() {}), null),
        )
    }
}
