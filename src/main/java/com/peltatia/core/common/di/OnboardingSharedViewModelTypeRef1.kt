/*
 * Captures OnboardingSharedViewModel as a runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.peltatia.core.features.onboarding.OnboardingSharedViewModel
import org.kodein.di.TypeReference

class OnboardingSharedViewModelTypeRef1 : TypeReference<OnboardingSharedViewModel>()
