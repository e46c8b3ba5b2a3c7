/*
 * Registers one reducer per analytics action: interaction and analytics events go to the
 * controller, and screen views update state.
 */
package com.peltatia.core.common.domain.analytics

import com.peltatia.fluxy.FluxyStore

class AnalyticsStore(
    private val controller: AnalyticsController
) : FluxyStore<AnalyticsState>() {
    init {
        addNew(reducers, TrackInteractionEvent::class) { controller.trackUserEvent(it.event.analyticsEvent) }
        // The screen-view event's toString() text becomes screenName, the only state field.
        addNew(reducers, TrackViewScreen::class) { asNewState(state.copy(it.event.toString())) }
        addNew(reducers, TrackAnalyticsEvent::class) { controller.trackAnalyticsEvent(it.event.analyticsEvent) }
    }

    override fun init() {}
}
