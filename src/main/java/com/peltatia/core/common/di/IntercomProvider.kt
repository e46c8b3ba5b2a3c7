/*
 * Binding function returning Intercom's client instance; its container context goes unused.
 */
package com.peltatia.core.common.di

import io.intercom.android.sdk.Intercom
import org.kodein.di.bindings.NoArgBindingKodein

internal object IntercomProvider : (NoArgBindingKodein<*>) -> Intercom {

    override fun invoke(p1: NoArgBindingKodein<*>): Intercom {
        return Intercom.client()
    }
}
