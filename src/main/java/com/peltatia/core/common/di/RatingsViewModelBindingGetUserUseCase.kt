/*
 * Captures the GetUserUseCase type so Kodein can resolve it at runtime.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import org.kodein.di.TypeReference

internal class RatingsViewModelBindingGetUserUseCase : TypeReference<GetUserUseCase>()
