/*
 * Captures the Analytics type at runtime so Kodein can find its binding.
 */
package com.peltatia.core.common.di

import com.segment.analytics.Analytics
import org.kodein.di.TypeReference

class CreateRoutineAnalyticsRef : TypeReference<Analytics>()
