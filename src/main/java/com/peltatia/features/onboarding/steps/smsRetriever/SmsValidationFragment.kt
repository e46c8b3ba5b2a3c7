package com.peltatia.features.onboarding.steps.smsRetriever

/**
 * Request code that matches the SMS consent result to its launch.
 */
private const val SMS_CONSENT_REQUEST = 5464
