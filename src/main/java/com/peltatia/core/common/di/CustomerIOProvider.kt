/*
 * Binding function returning the CustomerIO SDK's shared instance; the container context goes
 * unused.
 */
package com.peltatia.core.common.di

import io.customer.sdk.CustomerIO
import org.kodein.di.bindings.NoArgBindingKodein

internal object CustomerIOProvider : (NoArgBindingKodein<*>) -> CustomerIO {
    override fun invoke(p1: NoArgBindingKodein<*>): CustomerIO {
        return CustomerIO.instance()
    }
}
