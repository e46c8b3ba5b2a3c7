package com.peltatia.core.extensions

import com.peltatia.fluxy.FluxyStore

import org.kodein.di.Kodein
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.inSet
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

/**
 * Binds the store as a singleton and also adds it to the set of all stores.
 */
inline fun <reified T : FluxyStore<*>> Kodein.Builder.bindStore(
    noinline creator: (NoArgSimpleBindingKodein<*>) -> T
) {
    bind<T>() with singleton(creator = creator)
    // The set entry resolves the same singleton, so the store reached through the set of all
    // stores is the one bound to T.
    bind<FluxyStore<*>>().inSet() with singleton { instance<T>() }
}
