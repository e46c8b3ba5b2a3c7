/*
 * Keeps PublishRoutineUseCase as a runtime type key for the create-routine binding.
 */
package com.peltatia.core.common.di

import com.peltatia.features.routine.create.domain.usecases.PublishRoutineUseCase
import org.kodein.di.TypeReference

class CreateRoutinePublishRoutineUseCaseRef : TypeReference<PublishRoutineUseCase>()
