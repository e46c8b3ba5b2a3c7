/*
 * Type token for GetUserUseCase, MenuViewModel's fourth constructor argument.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import org.kodein.di.TypeReference

@Suppress("ClassName")
class MenuViewModelDependency4 : TypeReference<GetUserUseCase>()
