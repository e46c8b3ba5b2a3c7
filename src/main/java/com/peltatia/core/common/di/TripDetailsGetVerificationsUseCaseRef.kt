/*
 * Lets TT build a runtime GetVerificationsUseCase token for the trip details binding.
 */
package com.peltatia.core.common.di

import com.peltatia.features.trip_details.domain.usecases.GetVerificationsUseCase
import org.kodein.di.TypeReference

class TripDetailsGetVerificationsUseCaseRef : TypeReference<GetVerificationsUseCase>()
