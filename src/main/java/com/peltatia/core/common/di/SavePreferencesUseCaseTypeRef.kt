/*
 * Keeps the SavePreferencesUseCase type argument available at runtime for Kodein resolution.
 */
package com.peltatia.core.common.di

import com.peltatia.core.features.home_refactored.domain.usecases.SavePreferencesUseCase

import org.kodein.di.TypeReference

class SavePreferencesUseCaseTypeRef : TypeReference<SavePreferencesUseCase>()
