/*
 * Type token for GetStatusUseCase, resolved as MenuViewModel's fifth constructor argument.
 */
package com.peltatia.core.common.di

import com.peltatia.features.home_refactored.domain.usecases.GetStatusUseCase
import org.kodein.di.TypeReference

@Suppress("ClassName")
class MenuViewModelDependency5 : TypeReference<GetStatusUseCase>()
