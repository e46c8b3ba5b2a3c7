/*
 * Captures the CountryStore type so Kodein can resolve it at runtime.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.countries.CountryStore
import org.kodein.di.TypeReference

internal class PhoneNumberViewModelBindingCountryStore : TypeReference<CountryStore>()
