/*
 * Runtime type key for GetUserUseCase, which CreateRoutineViewModelBinding resolves.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import org.kodein.di.TypeReference

class CreateRoutineGetUserUseCaseRef : TypeReference<GetUserUseCase>()
