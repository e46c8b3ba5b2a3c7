/*
 * Captures PromoCodeViewModel as a runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.peltatia.features.onboarding.steps.promoCode.PromoCodeViewModel
import org.kodein.di.TypeReference

class PromoCodeViewModelTypeRef1 : TypeReference<PromoCodeViewModel>()
