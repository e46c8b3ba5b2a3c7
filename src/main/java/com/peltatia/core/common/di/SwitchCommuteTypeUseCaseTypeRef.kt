/*
 * Keeps the SwitchCommuteTypeUseCase type argument available at runtime for Kodein resolution.
 */
package com.peltatia.core.common.di

import com.peltatia.features.home_refactored.domain.usecases.SwitchCommuteTypeUseCase

import org.kodein.di.TypeReference

class SwitchCommuteTypeUseCaseTypeRef : TypeReference<SwitchCommuteTypeUseCase>()
