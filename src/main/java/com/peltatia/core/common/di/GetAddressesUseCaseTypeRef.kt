/*
 * Captures GetAddressesUseCase as a runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.usecases.GetAddressesUseCase

import org.kodein.di.TypeReference

class GetAddressesUseCaseTypeRef : TypeReference<GetAddressesUseCase>()
