package com.peltatia.core.common.di

import com.peltatia.core.domain.usecases.GetAddressUseCase

import org.kodein.di.TypeReference

/**
 * Type token for GetAddressUseCase, not the plural GetAddressesUseCase.
 */
class GetAddressUseCaseTypeRef : TypeReference<GetAddressUseCase>()
