/*
 * Subclassing TypeReference captures SmsValidationViewModel as a runtime type token for Kodein.
 */
package com.peltatia.core.common.di

import com.peltatia.core.features.onboarding.steps.smsRetriever.SmsValidationViewModel
import org.kodein.di.TypeReference

class SmsValidationViewModelTypeRef1 : TypeReference<SmsValidationViewModel>()
