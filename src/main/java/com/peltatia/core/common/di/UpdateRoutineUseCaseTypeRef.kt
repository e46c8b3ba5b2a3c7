/*
 * Captures UpdateRoutineUseCase as a runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.peltatia.features.routine.create.domain.usecases.UpdateRoutineUseCase

import org.kodein.di.TypeReference

class UpdateRoutineUseCaseTypeRef : TypeReference<UpdateRoutineUseCase>()
