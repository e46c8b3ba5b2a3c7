/*
 * Sends each analytics call to both Firebase Analytics and Segment. Both tracking methods behave
 * identically: they log the event name and bundle to Firebase, then send the same name to Segment
 * with the params map copied into a new Properties object.
 */
package com.peltatia.core.common.domain.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.peltatia.core.domain.analytics.UserProp
import com.peltatia.core.domain.analytics.typeOfEvents.AnalyticsEvent
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits

class AnalyticsControllerImpl(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val analytics: Analytics,
) : AnalyticsController {
    override fun trackAnalyticsEvent(analyticsEvent: AnalyticsEvent) {
        firebaseAnalytics.logEvent(analyticsEvent.eventName, analyticsEvent.bundle)
        analytics.track(
            analyticsEvent.eventName,
            Properties().apply { putAll(analyticsEvent.params) }
        )
    }

    override fun trackUserEvent(interactionEvent: AnalyticsEvent) {
        firebaseAnalytics.logEvent(interactionEvent.eventName, interactionEvent.bundle)
        analytics.track(
            interactionEvent.eventName,
            Properties().apply { putAll(interactionEvent.params) }
        )
    }

    override fun setProps(userProp: UserProp, value: String) {
        // For USER_ID the value also becomes the Firebase user ID and the Segment identity, and
        // the generic writes below still run afterwards.
        if (userProp == UserProp.USER_ID) {
            firebaseAnalytics.setUserId(value)
            analytics.identify(value)
        }

        // Every property, USER_ID included, is stored as a Segment trait and a Firebase user
        // property, keyed by the UserProp's toString() text.
        analytics.identify(Traits().apply { put(userProp.toString(), value) })
        firebaseAnalytics.setUserProperty(userProp.toString(), value)
    }
}
