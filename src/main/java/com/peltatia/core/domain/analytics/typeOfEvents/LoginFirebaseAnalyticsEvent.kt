/*
 * Event with no parameters; it sends login with empty params.
 */
package com.peltatia.core.domain.analytics.typeOfEvents

class LoginFirebaseAnalyticsEvent: FirebaseAnalyticsEvent(FirebaseAnalyticsEventName.LOGIN)
