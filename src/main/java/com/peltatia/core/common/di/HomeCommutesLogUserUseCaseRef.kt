/*
 * Runtime type key for LogUserUseCase in the HomeCommutes group.
 */
package com.peltatia.core.common.di

import com.peltatia.core.features.home_refactored.domain.usecases.LogUserUseCase
import org.kodein.di.TypeReference

class HomeCommutesLogUserUseCaseRef : TypeReference<LogUserUseCase>()
