/*
 * Captures DeleteCommuteUseCase as a runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.peltatia.features.home_refactored.domain.usecases.DeleteCommuteUseCase

import org.kodein.di.TypeReference

class DeleteCommuteUseCaseTypeRef : TypeReference<DeleteCommuteUseCase>()
