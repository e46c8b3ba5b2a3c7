/*
 * Captures the GetRatingsUseCase type as a Kodein type reference, so the generic argument survives
 * erasure for lookup.
 */
package com.peltatia.core.common.di

import com.peltatia.features.ratings.domain.usecases.GetRatingsUseCase

import org.kodein.di.TypeReference

class PrivateProfileViewModelGetRatingsUseCaseRef : TypeReference<GetRatingsUseCase>()
