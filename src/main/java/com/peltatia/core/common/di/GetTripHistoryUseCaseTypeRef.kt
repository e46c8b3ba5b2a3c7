/*
 * Captures GetTripHistoryUseCase as a runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.peltatia.features.tripHistory.domain.usecases.GetTripHistoryUseCase

import org.kodein.di.TypeReference

class GetTripHistoryUseCaseTypeRef : TypeReference<GetTripHistoryUseCase>()
