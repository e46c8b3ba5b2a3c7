/*
 * Event with no parameters; it sends add_payment_info with empty params.
 */
package com.peltatia.core.domain.analytics.typeOfEvents

class AddPaymentInfoFirebaseAnalyticsEvent: FirebaseAnalyticsEvent(FirebaseAnalyticsEventName.ADD_PAYMENT_INFO)
