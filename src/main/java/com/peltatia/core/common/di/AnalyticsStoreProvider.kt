/*
 * Creates an AnalyticsStore for a no-argument Kodein binding, so its AnalyticsController must
 * already be resolvable in the container.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.analytics.AnalyticsStore
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object AnalyticsStoreProvider : (NoArgSimpleBindingKodein<*>) -> AnalyticsStore {
    override operator fun invoke(bindStore: NoArgSimpleBindingKodein<*>): AnalyticsStore {
        // The controller is looked up by the token from AnalyticsControllerRef, and the store gets
        // it as its only argument.
        val analyticsController = bindStore.dkodein
            .Instance(
                type = TT(AnalyticsControllerRef())
            )
        return AnalyticsStore(analyticsController)
    }
}
