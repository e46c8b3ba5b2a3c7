/*
 * Captures GetRatingsUseCase as a runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.peltatia.features.ratings.domain.usecases.GetRatingsUseCase

import org.kodein.di.TypeReference

class GetRatingsUseCaseTypeRef : TypeReference<GetRatingsUseCase>()
