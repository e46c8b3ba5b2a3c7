/*
 * Constructs an ApplyForCAEUseCase whenever a Kodein binding invokes this object as its factory,
 * resolving a UserRepository and a GetUserUseCase from the container.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.repository.UserRepository
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.features.cae.domain.usecases.ApplyForCAEUseCase

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object ApplyForCAEUseCaseProvider : (NoArgBindingKodein<*>) -> ApplyForCAEUseCase {
    /**
     * Arguments are positional, so the two lookups must stay in the constructor's parameter order.
     */
    override fun invoke(it: NoArgBindingKodein<*>) = ApplyForCAEUseCase(
        it.dkodein.Instance(TT(object : TypeReference<UserRepository>() {}), null),
        it.dkodein.Instance(TT(object : TypeReference<GetUserUseCase>() {}), null)
    )
}
