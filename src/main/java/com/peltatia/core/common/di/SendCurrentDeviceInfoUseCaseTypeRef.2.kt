package com.peltatia.core.common.di

import com.peltatia.core.features.main.domain.usecases.SendCurrentDeviceInfoUseCase
import org.kodein.di.TypeReference

/**
 * Subclass keeps SendCurrentDeviceInfoUseCase readable at runtime, so TT can build its token.
 */
class SendCurrentDeviceInfoUseCaseTypeRef : TypeReference<SendCurrentDeviceInfoUseCase>()
