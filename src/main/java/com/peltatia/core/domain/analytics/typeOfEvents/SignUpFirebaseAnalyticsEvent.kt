/*
 * Event with no parameters; it sends sign_up with empty params.
 */
package com.peltatia.core.domain.analytics.typeOfEvents

class SignUpFirebaseAnalyticsEvent: FirebaseAnalyticsEvent(FirebaseAnalyticsEventName.SIGN_UP)
