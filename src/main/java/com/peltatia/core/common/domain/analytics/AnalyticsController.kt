/*
 * Analytics backend contract with two event-tracking calls and a user-property setter;
 * AnalyticsStore calls it from its reducers.
 */
package com.peltatia.core.common.domain.analytics

import com.peltatia.core.domain.analytics.UserProp
import com.peltatia.core.domain.analytics.typeOfEvents.AnalyticsEvent

interface AnalyticsController {
    fun trackAnalyticsEvent(analyticsEvent: AnalyticsEvent)
    fun trackUserEvent(interactionEvent: AnalyticsEvent)
    fun setProps(userProp: UserProp, value: String)
}
