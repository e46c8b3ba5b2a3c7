/*
 * Runtime type key for GetUserUseCase under the HomeCommutes prefix.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import org.kodein.di.TypeReference

class HomeCommutesGetUserUseCaseRef : TypeReference<GetUserUseCase>()
