/*
 * Captures the Analytics type as a Kodein type reference, so the generic argument survives erasure
 * for lookup.
 */
package com.peltatia.core.common.di

import com.segment.analytics.Analytics

import org.kodein.di.TypeReference

class FriendReferralViewModelAnalyticsRef : TypeReference<Analytics>()
