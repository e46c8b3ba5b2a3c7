/*
 * Kodein type reference that captures the Segment Analytics client type for lookups.
 */
package com.peltatia.core.common.di

import com.segment.analytics.Analytics
import org.kodein.di.TypeReference

class AnalyticsRef : TypeReference<Analytics>()
