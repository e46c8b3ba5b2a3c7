/*
 * Captures FirebaseAnalytics as a runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.google.firebase.analytics.FirebaseAnalytics

import org.kodein.di.TypeReference

class FirebaseAnalyticsTypeRef : TypeReference<FirebaseAnalytics>()
