/*
 * Runtime type key for GetUserPromotionsUseCase, PromotionsViewModel's third dependency.
 */
package com.peltatia.core.common.di

import com.peltatia.features.promotions.domain.usecases.GetUserPromotionsUseCase
import org.kodein.di.TypeReference

class PromotionsGetUserPromotionsUseCaseRef : TypeReference<GetUserPromotionsUseCase>()
