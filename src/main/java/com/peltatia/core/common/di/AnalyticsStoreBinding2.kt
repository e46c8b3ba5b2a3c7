/*
 * Kodein type reference that captures AnalyticsStore for use as a binding key.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.analytics.AnalyticsStore
import org.kodein.di.TypeReference

class AnalyticsStoreBinding2 : TypeReference<AnalyticsStore>()
