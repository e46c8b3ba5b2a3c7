/*
 * Kodein type token that captures CountrySelectorViewModel as a runtime type through subclassing.
 */
package com.peltatia.core.common.di

import com.peltatia.features.onboarding.country.CountrySelectorViewModel

import org.kodein.di.TypeReference

class CountrySelectorViewModelTypeReference :
    TypeReference<CountrySelectorViewModel>()
