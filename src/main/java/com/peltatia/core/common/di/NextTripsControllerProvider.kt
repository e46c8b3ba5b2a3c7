/*
 * Builds the next-trips controller from the session store, the user data store, the commutes API
 * and the dispatcher, all resolved from the container.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.next_trips.NextTripsControllerImpl
import com.peltatia.core.common.domain.userdata.UserDataStore
import com.peltatia.core.domain.session.SessionStore
import com.peltatia.core.network.apis.CommutesApi
import com.peltatia.fluxy.Dispatcher
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object NextTripsControllerProvider : (NoArgSimpleBindingKodein<*>) -> NextTripsControllerImpl {
    /**
     * with(bind) points instance<T>() at the container; if any of the four types is unbound,
     * Kodein throws and the NextTripsController retrieval fails.
     */
    override fun invoke(bind: NoArgSimpleBindingKodein<*>): NextTripsControllerImpl = with(bind) {
        NextTripsControllerImpl(
            instance<SessionStore>(),
            instance<UserDataStore>(),
            instance<CommutesApi>(),
            instance<Dispatcher>()
        )
    }
}
