/*
 * Analytics type key; a lookup with it goes by type, as CreateRoutineAnalyticsRef's does.
 */
package com.peltatia.core.common.di

import com.segment.analytics.Analytics
import org.kodein.di.TypeReference

class HomeCommutesAnalyticsRef : TypeReference<Analytics>()
