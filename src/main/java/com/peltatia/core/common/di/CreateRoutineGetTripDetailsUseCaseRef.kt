/*
 * Gives Kodein a runtime type key for GetTripDetailsUseCase when it builds CreateRoutineViewModel.
 */
package com.peltatia.core.common.di

import com.peltatia.features.trip_details.domain.usecases.GetTripDetailsUseCase
import org.kodein.di.TypeReference

class CreateRoutineGetTripDetailsUseCaseRef : TypeReference<GetTripDetailsUseCase>()
