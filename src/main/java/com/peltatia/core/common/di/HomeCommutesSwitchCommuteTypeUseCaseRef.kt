/*
 * Runtime type key for SwitchCommuteTypeUseCase, kept concrete so the type survives erasure.
 */
package com.peltatia.core.common.di

import com.peltatia.features.home_refactored.domain.usecases.SwitchCommuteTypeUseCase
import org.kodein.di.TypeReference

class HomeCommutesSwitchCommuteTypeUseCaseRef : TypeReference<SwitchCommuteTypeUseCase>()
