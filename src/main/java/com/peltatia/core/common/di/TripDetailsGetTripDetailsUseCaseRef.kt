/*
 * Lets TT build a runtime GetTripDetailsUseCase token for the trip details binding.
 */
package com.peltatia.core.common.di

import com.peltatia.features.trip_details.domain.usecases.GetTripDetailsUseCase
import org.kodein.di.TypeReference

class TripDetailsGetTripDetailsUseCaseRef : TypeReference<GetTripDetailsUseCase>()
