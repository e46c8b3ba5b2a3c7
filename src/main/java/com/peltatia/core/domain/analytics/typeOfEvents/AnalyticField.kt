package com.peltatia.core.domain.analytics.typeOfEvents

// Marks typed values that may be sent as analytics fields; [AnalyticsEvent] stores them by their string form.
interface AnalyticField
