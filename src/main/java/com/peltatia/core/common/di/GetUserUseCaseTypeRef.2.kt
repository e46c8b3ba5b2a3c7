package com.peltatia.core.common.di

import com.peltatia.core.common.domain.usecases.GetUserUseCase

import org.kodein.di.TypeReference

/**
 * Captures GetUserUseCase as a runtime type token for Kodein lookups.
 */
class GetUserUseCaseTypeRef : TypeReference<GetUserUseCase>()
