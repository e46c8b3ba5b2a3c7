/*
 * Kodein lookup key for GetUserUseCase, which five of the use case factories here resolve as a
 * dependency.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import org.kodein.di.TypeReference

class GetUserUseCaseTypeRef() : TypeReference<GetUserUseCase>() {
}
