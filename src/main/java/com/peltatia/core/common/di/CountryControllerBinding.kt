/*
 * Builds a CountryControllerImpl inside a Kodein no-argument binding. It pulls the Dispatcher and
 * the CountryApi from the container that the binding runs in.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.network.apis.CountryApi
import com.peltatia.core.domain.countries.CountryControllerImpl
import com.peltatia.fluxy.Dispatcher
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object CountryControllerBinding : (NoArgSimpleBindingKodein<*>) -> CountryControllerImpl {
    /**
     * The binding scope is cast to DKodeinAware to reach the direct container, and the cast throws
     * if the scope does not implement it. Each Instance call resolves by type with a null tag, so
     * only untagged bindings match.
     */
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): CountryControllerImpl = CountryControllerImpl(
        (singleton as DKodeinAware).dkodein.Instance(TT(object : TypeReference<Dispatcher>() {}), null),
        (singleton as DKodeinAware).dkodein.Instance(TT(object : TypeReference<CountryApi>() {}), null)
    )
}
