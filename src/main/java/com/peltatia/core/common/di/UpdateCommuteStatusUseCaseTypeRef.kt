/*
 * Keeps the UpdateCommuteStatusUseCase type argument available at runtime for Kodein resolution.
 */
package com.peltatia.core.common.di

import com.peltatia.features.home_refactored.domain.usecases.UpdateCommuteStatusUseCase

import org.kodein.di.TypeReference

class UpdateCommuteStatusUseCaseTypeRef : TypeReference<UpdateCommuteStatusUseCase>()
