/*
 * Subclassing Kodein's TypeReference captures the CountryController type as a runtime type token.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.countries.CountryController
import org.kodein.di.TypeReference

class CountryControllerRef : TypeReference<CountryController>()
