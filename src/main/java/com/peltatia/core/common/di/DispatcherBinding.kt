/*
 * Constructs the Dispatcher for a Kodein binding, using the Logger from the container.
 */
package com.peltatia.core.common.di

import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Logger
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object DispatcherBinding : (NoArgSimpleBindingKodein<*>) -> Dispatcher {
    /**
     * The return type is inferred as Dispatcher from the constructor call. The Logger lookup
     * passes a null tag, so a tagged Logger binding would not match.
     */
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>) = Dispatcher(
        (singleton as DKodeinAware).dkodein.Instance(
            TT(object : TypeReference<Logger>() {}),
            null
        )
    )
}
