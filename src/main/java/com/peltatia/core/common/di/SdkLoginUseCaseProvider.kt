/*
 * Produces an SdkLoginUseCase backed by the container's AuthenticationRepository.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.network.repository.AuthenticationRepository
import com.peltatia.core.init.SdkLoginUseCase

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Takes NoArgSimpleBindingKodein, not the NoArgBindingKodein used by most providers here, so it
 * fits bindings that hand over that context type.
 */
internal object SdkLoginUseCaseProvider : (NoArgSimpleBindingKodein<*>) -> SdkLoginUseCase {
    override fun invoke(it: NoArgSimpleBindingKodein<*>) = SdkLoginUseCase(
        it.dkodein.Instance(TT(object : TypeReference<AuthenticationRepository>() {}), null)
    )
}
