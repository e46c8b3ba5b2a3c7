/*
 * Type token for GetUserUseCase, MainHoopViewModel's fifth constructor argument.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import org.kodein.di.TypeReference

@Suppress("ClassName")
class MainHoopViewModelDependency5 : TypeReference<GetUserUseCase>()
