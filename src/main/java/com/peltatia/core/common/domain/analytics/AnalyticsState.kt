/*
 * Store state holding the screen name set by screen-view actions, or null before the first one.
 */
package com.peltatia.core.common.domain.analytics

data class AnalyticsState(val screenName: String? = null)
