/*
 * Captures the DismissRatingUseCase type so Kodein can resolve it at runtime.
 */
package com.peltatia.core.common.di

import com.peltatia.features.ratings.domain.usecases.DismissRatingUseCase
import org.kodein.di.TypeReference

internal class RatingBottomSheetViewModelBindingDismissRatingUseCase :
    TypeReference<DismissRatingUseCase>()
