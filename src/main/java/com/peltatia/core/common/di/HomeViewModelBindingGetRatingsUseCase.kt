/*
 * Captures the GetRatingsUseCase type so Kodein can resolve it at runtime.
 */
package com.peltatia.core.common.di

import com.peltatia.features.ratings.domain.usecases.GetRatingsUseCase
import org.kodein.di.TypeReference

internal class HomeViewModelBindingGetRatingsUseCase : TypeReference<GetRatingsUseCase>()
