/*
 * Keeps the SendCurrentDeviceInfoUseCase type argument available at runtime for Kodein resolution.
 */
package com.peltatia.core.common.di

import com.peltatia.core.features.main.domain.usecases.SendCurrentDeviceInfoUseCase

import org.kodein.di.TypeReference

class SendCurrentDeviceInfoUseCaseTypeRef : TypeReference<SendCurrentDeviceInfoUseCase>()
