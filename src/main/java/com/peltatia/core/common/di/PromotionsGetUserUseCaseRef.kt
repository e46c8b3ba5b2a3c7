/*
 * Runtime type key for GetUserUseCase, PromotionsViewModel's first dependency.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import org.kodein.di.TypeReference

class PromotionsGetUserUseCaseRef : TypeReference<GetUserUseCase>()
