package com.peltatia.core.common.di

import com.peltatia.features.main.domain.usecases.SendUserTimeZoneUseCase
import org.kodein.di.TypeReference

/**
 * Subclass keeps SendUserTimeZoneUseCase readable at runtime, so TT can build its token.
 */
class SendUserTimeZoneUseCaseTypeRef : TypeReference<SendUserTimeZoneUseCase>()
