/*
 * Builds a GetAddressesUseCase from the same two untagged bindings as GetAddressUseCaseFactory:
 * AddressRepository, then GetUserUseCase. Each is resolved through the direct container on every
 * invoke.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.usecases.GetAddressesUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object GetAddressesUseCaseFactory : (NoArgBindingKodein<*>) -> GetAddressesUseCase {
    override fun invoke(p1: NoArgBindingKodein<*>): GetAddressesUseCase {
        val kodein = (p1 as DKodeinAware).dkodein

        return GetAddressesUseCase(
            kodein.Instance(TT(AddressRepositoryTypeRef()), null),
            kodein.Instance(TT(GetUserUseCaseTypeRef()), null)
        )
    }
}
