/*
 * Kodein type reference that captures AnalyticsController as a binding key.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.analytics.AnalyticsController
import org.kodein.di.TypeReference

class AnalyticsControllerBinding : TypeReference<AnalyticsController>()
