/*
 * Event with no parameters; it sends add_bank_info with empty params.
 */
package com.peltatia.core.domain.analytics.typeOfEvents

class AddBankInfoFirebaseAnalyticsEvent: FirebaseAnalyticsEvent(FirebaseAnalyticsEventName.ADD_BANK_INFO)
