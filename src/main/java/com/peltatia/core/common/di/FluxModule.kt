/*
 * Builds a Kodein module that registers the flux layer: a logger, the dispatcher, and for each
 * feature a controller singleton plus a store registered through bindStore. Each controller
 * binding hands the singleton's own context to a provider object, which pulls that controller's
 * dependencies out of the container by type. Kodein singletons are built lazily on first retrieval
 * and then shared, so declaring this module builds nothing and the order of these lines does not
 * matter.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.analytics.AnalyticsController
import com.peltatia.core.common.domain.next_trips.NextTripsController
import com.peltatia.core.common.domain.session.SessionController
import com.peltatia.core.common.domain.session.TokenRefreshController
import com.peltatia.core.common.domain.userdata.UserDataController
import com.peltatia.core.domain.countries.CountryController
import com.peltatia.core.domain.notifications.NotificationsController
import com.peltatia.core.domain.permissions.PermissionController
import com.peltatia.core.domain.wallet.WalletController
import com.peltatia.core.extensions.bindStore
import com.peltatia.core.features.routine.trip.TripCreationController
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Logger
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.singleton

object FluxModule {
    /**
     * allowSilentOverride lets these bindings replace same-type bindings from earlier modules
     * without an explicit override flag. The credentials reach the session and token refresh
     * controllers, which ask the backend for tokens.
     */
    fun create(clientId: Int, clientSecret: String): Kodein.Module = Kodein.Module(
        name = "hoop_flux_module",
        allowSilentOverride = true
    ) {
        // TimberLoggerProvider returns a TimberLogger, so every Logger request gets that one
        // shared instance.
        bind<Logger>() with singleton { TimberLoggerProvider(this) }
        bind<Dispatcher>() with singleton { DispatcherBinding(this) }

        // The binding object is made with the credentials and then invoked with the singleton
        // context; both steps run only when SessionController is first requested.
        bind<SessionController>() with singleton { SessionControllerBinding(clientId, clientSecret)(this) }
        bind<TokenRefreshController>() with singleton { TokenRefreshControllerBinding(clientId, clientSecret)(this) }
        bindStore { SessionStoreBinding(it) }

        bind<AnalyticsController>() with singleton { AnalyticsControllerProvider(this) }
        bindStore { AnalyticsStoreProvider(it) }

        bind<UserDataController>() with singleton { UserDataControllerProvider(this) }

        bindStore { UserDataStoreProvider(it) }

        // Building this controller resolves UserDataStore, whose provider in turn builds the
        // UserDataController singleton.
        bind<NextTripsController>() with singleton { NextTripsControllerProvider(this) }
        bindStore { NextTripsStoreProvider(it) }

        bind<TripCreationController>() with singleton { TripCreationControllerProvider(this) }
        bindStore { TripCreationStoreProvider(it) }

        bind<CountryController>() with singleton { CountryControllerBinding(this) }
        bindStore { CountryStoreBinding(it) }

        bind<WalletController>() with singleton { WalletControllerBinding(this) }
        bindStore { WalletStoreBinding(it) }

        bind<NotificationsController>() with singleton { NotificationsControllerBinding(this) }
        bindStore { NotificationsStoreBinding(it) }

        bind<PermissionController>() with singleton { PermissionControllerProvider(this) }
        bindStore { PermissionsStoreProvider(it) }
    }
}
