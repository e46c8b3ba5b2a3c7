/*
 * Builds a NotificationsViewModel by resolving a SessionStore, a NotificationsStore and a
 * Dispatcher, all untagged, from the Kodein container and passing them in constructor order.
 */
package com.peltatia.core.common.di

import com.peltatia.features.notifications.NotificationsViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object NotificationsViewModelBinding : (NoArgBindingKodein<*>) -> NotificationsViewModel {
    override fun invoke(p1: NoArgBindingKodein<*>): NotificationsViewModel {
        // Dependencies are resolved on each invoke, in the order listed, and a missing untagged
        // binding for any of the three types stops construction.
        return NotificationsViewModel(
            p1.dkodein.Instance(TT(NotificationsViewModelSessionStoreRef()), null),
            p1.dkodein.Instance(TT(NotificationsViewModelNotificationsStoreRef()), null),
            p1.dkodein.Instance(TT(NotificationsViewModelDispatcherRef()), null)
        )
    }
}
