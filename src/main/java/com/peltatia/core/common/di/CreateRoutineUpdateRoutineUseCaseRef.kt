/*
 * Runtime type key through which Kodein supplies UpdateRoutineUseCase to CreateRoutineViewModel.
 */
package com.peltatia.core.common.di

import com.peltatia.features.routine.create.domain.usecases.UpdateRoutineUseCase
import org.kodein.di.TypeReference

class CreateRoutineUpdateRoutineUseCaseRef : TypeReference<UpdateRoutineUseCase>()
