/*
 * Keeps the GetVerificationsUseCase type argument available at runtime for Kodein resolution.
 */
package com.peltatia.core.common.di

import com.peltatia.features.trip_details.domain.usecases.GetVerificationsUseCase

import org.kodein.di.TypeReference

class GetVerificationsUseCaseTypeRef : TypeReference<GetVerificationsUseCase>()
