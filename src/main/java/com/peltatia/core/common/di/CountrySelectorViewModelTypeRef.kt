/*
 * Captures CountrySelectorViewModel as a runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.peltatia.features.onboarding.country.CountrySelectorViewModel
import org.kodein.di.TypeReference

class CountrySelectorViewModelTypeRef : TypeReference<CountrySelectorViewModel>()
