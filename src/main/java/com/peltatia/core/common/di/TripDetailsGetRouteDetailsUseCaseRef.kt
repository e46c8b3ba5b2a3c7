/*
 * Lets TT build a runtime GetRouteDetailsUseCase token for the trip details binding.
 */
package com.peltatia.core.common.di

import com.peltatia.features.trip_details.domain.usecases.GetRouteDetailsUseCase
import org.kodein.di.TypeReference

class TripDetailsGetRouteDetailsUseCaseRef : TypeReference<GetRouteDetailsUseCase>()
