/*
 * Kodein type reference that captures AnalyticsController for use as a lookup key.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.analytics.AnalyticsController
import org.kodein.di.TypeReference

class AnalyticsControllerRef : TypeReference<AnalyticsController>()
