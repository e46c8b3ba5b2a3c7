/*
 * Type token letting the container resolve GetUserUseCase by its full type.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import org.kodein.di.TypeReference

class GetUserUseCaseTypeReference : TypeReference<GetUserUseCase>()
