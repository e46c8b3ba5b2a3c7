/*
 * Captures the GetFallbackCountriesUseCase type so Kodein can resolve it at runtime.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.usecases.GetFallbackCountriesUseCase
import org.kodein.di.TypeReference

internal class FallbackCountriesBindingGetFallbackCountriesUseCase :
    TypeReference<GetFallbackCountriesUseCase>()
