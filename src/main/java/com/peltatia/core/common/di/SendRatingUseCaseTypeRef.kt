/*
 * Captures SendRatingUseCase as a runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.peltatia.features.ratings.domain.usecases.SendRatingUseCase

import org.kodein.di.TypeReference

class SendRatingUseCaseTypeRef : TypeReference<SendRatingUseCase>()
