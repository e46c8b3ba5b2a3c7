/*
 * Captures the SavePreferencesUseCase type so Kodein can resolve it at runtime.
 */
package com.peltatia.core.common.di

import com.peltatia.core.features.home_refactored.domain.usecases.SavePreferencesUseCase
import org.kodein.di.TypeReference

internal class HomeViewModelBindingSavePreferencesUseCase :
    TypeReference<SavePreferencesUseCase>()
