/*
 * Supplies FirebaseAnalytics by resolving the untagged Context binding and passing it to the
 * library's getInstance factory.
 */
package com.peltatia.core.common.di

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object FirebaseAnalyticsProvider :
    Function1<NoArgSimpleBindingKodein<*>, FirebaseAnalytics> {
    override fun invoke(bind: NoArgSimpleBindingKodein<*>): FirebaseAnalytics {
        // The anonymous TypeReference carries the Context type into the lookup.
        val context = bind.dkodein.Instance(TT(object : TypeReference<Context>() {}), null)
        return FirebaseAnalytics.getInstance(context)
    }
}
