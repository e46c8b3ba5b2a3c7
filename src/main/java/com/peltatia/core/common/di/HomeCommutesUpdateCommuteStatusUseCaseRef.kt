/*
 * Subclassing TypeReference keeps UpdateCommuteStatusUseCase as a runtime type for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.peltatia.features.home_refactored.domain.usecases.UpdateCommuteStatusUseCase
import org.kodein.di.TypeReference

class HomeCommutesUpdateCommuteStatusUseCaseRef : TypeReference<UpdateCommuteStatusUseCase>()
