/*
 * Action that AnalyticsStore handles by passing the wrapped event to the controller's
 * trackAnalyticsEvent.
 */
package com.peltatia.core.common.domain.analytics

import com.peltatia.core.domain.analytics.typeOfEvents.FirebaseAnalyticsEvent
import com.peltatia.fluxy.BaseAction

data class TrackAnalyticsEvent(
    val event: FirebaseAnalyticsEvent,
) : BaseAction
