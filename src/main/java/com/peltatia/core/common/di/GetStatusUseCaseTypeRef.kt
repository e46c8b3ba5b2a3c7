/*
 * Captures GetStatusUseCase as a runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.peltatia.features.home_refactored.domain.usecases.GetStatusUseCase

import org.kodein.di.TypeReference

class GetStatusUseCaseTypeRef : TypeReference<GetStatusUseCase>()
