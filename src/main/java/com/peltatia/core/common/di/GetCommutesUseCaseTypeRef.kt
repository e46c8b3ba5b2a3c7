/*
 * Captures GetCommutesUseCase as a runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.peltatia.core.features.home_refactored.domain.usecases.GetCommutesUseCase

import org.kodein.di.TypeReference

class GetCommutesUseCaseTypeRef : TypeReference<GetCommutesUseCase>()
