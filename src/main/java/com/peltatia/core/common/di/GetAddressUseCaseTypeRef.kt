/*
 * Kodein lookup key for GetAddressUseCase, which the commute type switch and commute status update
 * factories resolve second.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.usecases.GetAddressUseCase
import org.kodein.di.TypeReference

class GetAddressUseCaseTypeRef() : TypeReference<GetAddressUseCase>() {
}
