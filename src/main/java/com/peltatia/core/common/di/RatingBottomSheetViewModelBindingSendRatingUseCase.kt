/*
 * Captures the SendRatingUseCase type so Kodein can resolve it at runtime.
 */
package com.peltatia.core.common.di

import com.peltatia.features.ratings.domain.usecases.SendRatingUseCase
import org.kodein.di.TypeReference

internal class RatingBottomSheetViewModelBindingSendRatingUseCase :
    TypeReference<SendRatingUseCase>()
