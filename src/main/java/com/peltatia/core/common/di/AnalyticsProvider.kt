/*
 * Supplies the Segment Analytics client for a container binding, using the Context resolved
 * untagged from the same container.
 */
package com.peltatia.core.common.di

import android.content.Context
import com.segment.analytics.Analytics
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object AnalyticsProvider : (NoArgBindingKodein<*>) -> Analytics {

    override fun invoke(p1: NoArgBindingKodein<*>): Analytics {
        // Throws ClassCastException when the binding context is not DKodeinAware.
        return Analytics.with((p1 as DKodeinAware).dkodein.Instance(TT(object : TypeReference<Context>() {}), null) as Context)
    }
}
