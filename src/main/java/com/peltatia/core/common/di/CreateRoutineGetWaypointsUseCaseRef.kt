/*
 * Subclassing TypeReference keeps GetWaypointsUseCase as a runtime type after erasure, so Kodein
 * can look it up.
 */
package com.peltatia.core.common.di

import com.peltatia.features.routine.create.domain.usecases.GetWaypointsUseCase
import org.kodein.di.TypeReference

class CreateRoutineGetWaypointsUseCaseRef : TypeReference<GetWaypointsUseCase>()
