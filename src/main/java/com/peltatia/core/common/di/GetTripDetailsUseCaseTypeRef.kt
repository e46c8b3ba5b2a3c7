/*
 * Captures GetTripDetailsUseCase as a runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.peltatia.features.trip_details.domain.usecases.GetTripDetailsUseCase

import org.kodein.di.TypeReference

class GetTripDetailsUseCaseTypeRef : TypeReference<GetTripDetailsUseCase>()
