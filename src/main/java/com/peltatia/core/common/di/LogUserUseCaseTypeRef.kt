/*
 * Captures LogUserUseCase as a runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.peltatia.core.features.home_refactored.domain.usecases.LogUserUseCase

import org.kodein.di.TypeReference

class LogUserUseCaseTypeRef : TypeReference<LogUserUseCase>()
