/*
 * Captures Analytics as a full runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.segment.analytics.Analytics

import org.kodein.di.TypeReference

class AnalyticsTypeRef : TypeReference<Analytics>()
