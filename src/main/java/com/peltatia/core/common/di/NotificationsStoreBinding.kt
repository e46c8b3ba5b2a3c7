/*
 * Creates a NotificationsStore for a Kodein binding, wiring it to the NotificationsController and
 * the SessionStore from the same container. Both lookups finish before the store is constructed.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.notifications.NotificationsController
import com.peltatia.core.domain.notifications.NotificationsStore
import com.peltatia.core.domain.session.SessionStore
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object NotificationsStoreBinding : (NoArgSimpleBindingKodein<*>) -> NotificationsStore {
    override fun invoke(bindStore: NoArgSimpleBindingKodein<*>): NotificationsStore {
        // A single cast serves both lookups.
        val aware = bindStore as DKodeinAware
        // The controller comes first and the SessionStore second, matching the constructor order.
        // Resolving SessionStore runs that binding as well, so it must be registered.
        return NotificationsStore(
            aware.dkodein.Instance(TT(object : TypeReference<NotificationsController>() {}), null),
            aware.dkodein.Instance(TT(object : TypeReference<SessionStore>() {}), null)
        )
    }
}
