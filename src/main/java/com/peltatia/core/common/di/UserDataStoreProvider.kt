/*
 * Builds the user data store from the user data controller, the session store and the Android
 * Context.
 */
package com.peltatia.core.common.di

import android.content.Context
import com.peltatia.core.common.domain.userdata.UserDataController
import com.peltatia.core.common.domain.userdata.UserDataStore
import com.peltatia.core.domain.session.SessionStore
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object UserDataStoreProvider : (NoArgSimpleBindingKodein<*>) -> UserDataStore {
    override fun invoke(bind: NoArgSimpleBindingKodein<*>): UserDataStore = with(bind) {
        // Resolving UserDataController runs UserDataControllerProvider on first use, so building
        // the store also needs all eight of that controller's dependencies.
        UserDataStore(
            instance<UserDataController>(),
            instance<SessionStore>(),
            instance<Context>()
        )
    }
}
