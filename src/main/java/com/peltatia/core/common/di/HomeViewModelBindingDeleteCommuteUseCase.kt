/*
 * Captures the DeleteCommuteUseCase type so Kodein can resolve it at runtime.
 */
package com.peltatia.core.common.di

import com.peltatia.features.home_refactored.domain.usecases.DeleteCommuteUseCase
import org.kodein.di.TypeReference

internal class HomeViewModelBindingDeleteCommuteUseCase : TypeReference<DeleteCommuteUseCase>()
