/*
 * Runtime type key for GetCommutesUseCase from the home_refactored domain.
 */
package com.peltatia.core.common.di

import com.peltatia.core.features.home_refactored.domain.usecases.GetCommutesUseCase
import org.kodein.di.TypeReference

class HomeCommutesGetCommutesUseCaseRef : TypeReference<GetCommutesUseCase>()
