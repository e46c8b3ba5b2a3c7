/*
 * Captures the ApplyForCAEUseCase type so Kodein can resolve it at runtime.
 */
package com.peltatia.core.common.di

import com.peltatia.features.cae.domain.usecases.ApplyForCAEUseCase
import org.kodein.di.TypeReference

internal class CaeViewModelBindingApplyForCAEUseCase : TypeReference<ApplyForCAEUseCase>()
