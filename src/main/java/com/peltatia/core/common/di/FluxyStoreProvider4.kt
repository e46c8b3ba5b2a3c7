/*
 * Returns whatever the container binds under NextTripsStoreBinding3's type, exposed as a
 * FluxyStore, which the compiler only accepts if NextTripsStore is one.
 */
package com.peltatia.core.common.di

import com.peltatia.fluxy.FluxyStore
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object FluxyStoreProvider4 : (NoArgSimpleBindingKodein<*>) -> FluxyStore<*> {
    override operator fun invoke(singleton: NoArgSimpleBindingKodein<*>): FluxyStore<*> {
        return singleton.dkodein
            .Instance(
                type = TT(NextTripsStoreBinding3())
            )
    }
}
