/*
 * Captures SendUserTimeZoneUseCase as a runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.peltatia.features.main.domain.usecases.SendUserTimeZoneUseCase

import org.kodein.di.TypeReference

class SendUserTimeZoneUseCaseTypeRef : TypeReference<SendUserTimeZoneUseCase>()
