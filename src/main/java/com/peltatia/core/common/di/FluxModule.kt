package com.peltatia.core.common.di

import com.peltatia.core.common.domain.next_trips.NextTripsController
import com.peltatia.core.common.domain.userdata.UserDataController
import com.peltatia.core.features.routine.trip.TripCreationController
import com.peltatia.timberlogger.TimberLogger
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.singleton

object FluxModule {
    /**
     * allowSilentOverride lets these bindings replace same-type bindings from earlier modules
     * without an explicit override flag.
     */
    fun create(clientId: Int, clientSecret: String): Kodein.Module = Kodein.Module(
        name = "hoop_flux_module",
        allowSilentOverride = true
    ) {
        bind<TimberLogger>() with singleton { TimberLoggerProvider(this) }

        // Each controller is a lazy singleton, created on first retrieval and shared by the stores
        // that depend on it.
        bind<UserDataController>() with singleton { UserDataControllerProvider(this) }

        bindStore { UserDataStoreProvider(this) }

        bind<NextTripsController>() with singleton { NextTripsControllerProvider(this) }
        bindStore { NextTripsStoreProvider(this) }

        bind<TripCreationController>() with singleton { TripCreationControllerProvider(this) }
        bindStore { TripCreationStoreProvider(this) }
    }
}
