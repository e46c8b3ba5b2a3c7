/*
 * Lets TT build a runtime GetMatchesUseCase token for the trip details binding.
 */
package com.peltatia.core.common.di

import com.peltatia.features.trip_details.domain.usecases.GetMatchesUseCase
import org.kodein.di.TypeReference

class TripDetailsGetMatchesUseCaseRef : TypeReference<GetMatchesUseCase>()
