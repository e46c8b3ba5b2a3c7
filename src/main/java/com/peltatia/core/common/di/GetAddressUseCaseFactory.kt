/*
 * Builds a GetAddressUseCase through the direct container. It resolves the untagged
 * AddressRepository and GetUserUseCase, and passes them by position in the constructor's parameter
 * order.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.usecases.GetAddressUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object GetAddressUseCaseFactory : (NoArgBindingKodein<*>) -> GetAddressUseCase {
    override fun invoke(p1: NoArgBindingKodein<*>): GetAddressUseCase {
        val kodein = (p1 as DKodeinAware).dkodein

        return GetAddressUseCase(
            kodein.Instance(TT(AddressRepositoryTypeRef()), null),
            kodein.Instance(TT(GetUserUseCaseTypeRef()), null)
        )
    }
}
