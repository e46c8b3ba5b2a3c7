/*
 * Action that AnalyticsStore handles by passing the wrapped event to the controller's
 * trackUserEvent.
 */
package com.peltatia.core.common.domain.analytics

import com.peltatia.core.domain.analytics.typeOfEvents.InteractionEvent
import com.peltatia.fluxy.BaseAction

data class TrackInteractionEvent(
    val event: InteractionEvent,
) : BaseAction
