/*
 * Lets TT build a runtime GetRequestsUseCase token for the trip details binding.
 */
package com.peltatia.core.common.di

import com.peltatia.features.trip_details.domain.usecases.GetRequestsUseCase
import org.kodein.di.TypeReference

class TripDetailsGetRequestsUseCaseRef : TypeReference<GetRequestsUseCase>()
