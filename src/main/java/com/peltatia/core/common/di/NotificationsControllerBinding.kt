/*
 * Builds a NotificationsControllerImpl for a Kodein binding. It resolves the NotificationsApi and
 * the Dispatcher from the container the binding runs in.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.notifications.NotificationsControllerImpl
import com.peltatia.core.network.apis.NotificationsApi
import com.peltatia.fluxy.Dispatcher
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object NotificationsControllerBinding : (NoArgSimpleBindingKodein<*>) -> NotificationsControllerImpl {
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): NotificationsControllerImpl {
        // The scope is cast once and the result is reused, so both lookups go through the same
        // direct container.
        val aware = singleton as DKodeinAware
        // The arguments are positional, with the API first and the Dispatcher second. Swapping
        // them fails to compile because the resolved types differ.
        return NotificationsControllerImpl(
            aware.dkodein.Instance(TT(object : TypeReference<NotificationsApi>() {}), null),
            aware.dkodein.Instance(TT(object : TypeReference<Dispatcher>() {}), null)
        )
    }
}
