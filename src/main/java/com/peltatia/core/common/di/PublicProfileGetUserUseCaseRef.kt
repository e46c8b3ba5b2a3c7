/*
 * Runtime type key for GetUserUseCase, the profile view model's fourth argument.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import org.kodein.di.TypeReference

class PublicProfileGetUserUseCaseRef : TypeReference<GetUserUseCase>()
