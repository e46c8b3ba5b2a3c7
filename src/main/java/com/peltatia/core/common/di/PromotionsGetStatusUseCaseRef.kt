/*
 * Runtime type key for GetStatusUseCase, PromotionsViewModel's second constructor argument.
 */
package com.peltatia.core.common.di

import com.peltatia.features.home_refactored.domain.usecases.GetStatusUseCase
import org.kodein.di.TypeReference

class PromotionsGetStatusUseCaseRef : TypeReference<GetStatusUseCase>()
