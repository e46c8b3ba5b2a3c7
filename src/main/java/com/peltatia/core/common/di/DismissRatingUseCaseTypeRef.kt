/*
 * Captures DismissRatingUseCase as a runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.peltatia.features.ratings.domain.usecases.DismissRatingUseCase

import org.kodein.di.TypeReference

class DismissRatingUseCaseTypeRef : TypeReference<DismissRatingUseCase>()
