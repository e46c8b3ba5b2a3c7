/*
 * Captures GetRequestsUseCase as a runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.peltatia.features.trip_details.domain.usecases.GetRequestsUseCase

import org.kodein.di.TypeReference

class GetRequestsUseCaseTypeRef : TypeReference<GetRequestsUseCase>()
