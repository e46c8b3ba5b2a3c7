/*
 * Wraps the shared TripCreationController singleton in a new trip creation store.
 */
package com.peltatia.core.common.di

import com.peltatia.core.features.routine.trip.TripCreationController
import com.peltatia.features.routine.trip.TripCreationStore
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object TripCreationStoreProvider : (NoArgSimpleBindingKodein<*>) -> TripCreationStore {
    /**
     * Resolving the controller here builds it first, together with its four dependencies, if
     * nothing has asked for it yet.
     */
    override fun invoke(bind: NoArgSimpleBindingKodein<*>): TripCreationStore = with(bind) {
        TripCreationStore(
            instance<TripCreationController>()
        )
    }
}
