/*
 * Kodein type reference that captures FirebaseAnalytics for use as a lookup key.
 */
package com.peltatia.core.common.di

import com.google.firebase.analytics.FirebaseAnalytics
import org.kodein.di.TypeReference

class FirebaseAnalyticsRef : TypeReference<FirebaseAnalytics>()
