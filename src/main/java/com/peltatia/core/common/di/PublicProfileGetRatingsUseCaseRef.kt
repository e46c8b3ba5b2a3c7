/*
 * Runtime type key for GetRatingsUseCase when PublicProfileViewModel is built.
 */
package com.peltatia.core.common.di

import com.peltatia.features.ratings.domain.usecases.GetRatingsUseCase
import org.kodein.di.TypeReference

class PublicProfileGetRatingsUseCaseRef : TypeReference<GetRatingsUseCase>()
