/*
 * Contract for events: raw params, plus the AnalyticsEvent built from them.
 */
package com.peltatia.core.domain.analytics.typeOfEvents

interface Event {
    val params: Map<String, Any?>
    val analyticsEvent: AnalyticsEvent
}
