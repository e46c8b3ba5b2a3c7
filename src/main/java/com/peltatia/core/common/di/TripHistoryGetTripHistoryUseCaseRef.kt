/*
 * Runtime type key for GetTripHistoryUseCase as injected into TripHistoryViewModel.
 */
package com.peltatia.core.common.di

import com.peltatia.features.tripHistory.domain.usecases.GetTripHistoryUseCase
import org.kodein.di.TypeReference

class TripHistoryGetTripHistoryUseCaseRef : TypeReference<GetTripHistoryUseCase>()
