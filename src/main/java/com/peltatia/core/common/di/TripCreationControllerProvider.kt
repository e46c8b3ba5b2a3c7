/*
 * Builds the trip creation controller from the routes and commutes APIs, the dispatcher and the
 * user data store.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.userdata.UserDataStore
import com.peltatia.core.features.routine.trip.TripCreationController
import com.peltatia.core.network.apis.CommutesApi
import com.peltatia.core.network.apis.RoutesApi
import com.peltatia.fluxy.Dispatcher
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object TripCreationControllerProvider : (NoArgSimpleBindingKodein<*>) -> TripCreationController {
    override fun invoke(bind: NoArgSimpleBindingKodein<*>): TripCreationController = with(bind) {
        // FluxModule does not bind RoutesApi or CommutesApi, so the container must get them from
        // another module.
        TripCreationController(
            instance<RoutesApi>(),
            instance<CommutesApi>(),
            instance<Dispatcher>(),
            instance<UserDataStore>()
        )
    }
}
