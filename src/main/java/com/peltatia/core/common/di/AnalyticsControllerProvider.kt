/*
 * Builds an AnalyticsControllerImpl from two analytics clients that it resolves from the container
 * each time Kodein runs this no-argument binding function.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.analytics.AnalyticsControllerImpl
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object AnalyticsControllerProvider : (NoArgSimpleBindingKodein<*>) -> AnalyticsControllerImpl {

    override operator fun invoke(singleton: NoArgSimpleBindingKodein<*>): AnalyticsControllerImpl {
        // The Firebase client is looked up by the type token built from FirebaseAnalyticsRef.
        val firebaseAnalytics = singleton.dkodein
            .Instance(
                type = TT(FirebaseAnalyticsRef())
            )
        // The Segment client is resolved through AnalyticsRef and passed second, after the
        // Firebase one.
        val segmentAnalytics = singleton.dkodein
            .Instance(
                type = TT(AnalyticsRef())
            )
        return AnalyticsControllerImpl(
            firebaseAnalytics,
            segmentAnalytics
        )
    }
}
