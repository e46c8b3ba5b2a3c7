/*
 * Wraps the shared NextTripsController singleton in a new next-trips store.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.next_trips.NextTripsController
import com.peltatia.core.domain.next_trips.NextTripsStore
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object NextTripsStoreProvider : (NoArgSimpleBindingKodein<*>) -> NextTripsStore {
    /**
     * Resolving the controller here builds it first if nothing has asked for it yet.
     */
    override fun invoke(bind: NoArgSimpleBindingKodein<*>): NextTripsStore = with(bind) {
        NextTripsStore(
            instance<NextTripsController>()
        )
    }
}
