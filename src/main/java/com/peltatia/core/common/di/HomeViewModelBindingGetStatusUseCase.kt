/*
 * Captures the GetStatusUseCase type so Kodein can resolve it at runtime.
 */
package com.peltatia.core.common.di

import com.peltatia.features.home_refactored.domain.usecases.GetStatusUseCase
import org.kodein.di.TypeReference

internal class HomeViewModelBindingGetStatusUseCase : TypeReference<GetStatusUseCase>()
