/*
 * Action that AnalyticsStore handles by saving the event's string form as screenName in its state.
 */
package com.peltatia.core.common.domain.analytics

import com.peltatia.core.domain.analytics.typeOfEvents.ScreenViewEvent
import com.peltatia.fluxy.BaseAction

data class TrackViewScreen(
    val event: ScreenViewEvent,
) : BaseAction
