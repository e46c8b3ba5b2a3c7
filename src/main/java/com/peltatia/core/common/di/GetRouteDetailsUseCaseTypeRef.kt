/*
 * Keeps the GetRouteDetailsUseCase type argument available at runtime for Kodein resolution.
 */
package com.peltatia.core.common.di

import com.peltatia.features.trip_details.domain.usecases.GetRouteDetailsUseCase

import org.kodein.di.TypeReference

class GetRouteDetailsUseCaseTypeRef : TypeReference<GetRouteDetailsUseCase>()
