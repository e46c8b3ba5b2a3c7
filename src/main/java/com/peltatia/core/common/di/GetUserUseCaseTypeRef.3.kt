package com.peltatia.core.common.di

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import org.kodein.di.TypeReference

/**
 * Subclass keeps GetUserUseCase readable at runtime, so TT can build its token.
 */
class GetUserUseCaseTypeRef : TypeReference<GetUserUseCase>()
