/*
 * Acts as a Kodein binding factory that builds an EditUserPreferencesUseCase each time it is
 * invoked, resolving its StatusRepository from the container.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.repository.StatusRepository
import com.peltatia.core.features.onboarding.waitingList.domain.usecases.EditUserPreferencesUseCase

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object EditUserPreferencesUseCaseProvider :
    (NoArgBindingKodein<*>) -> EditUserPreferencesUseCase {
    /**
     * The null tag selects the untagged StatusRepository binding, and the lookup throws if no such
     * binding exists.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): EditUserPreferencesUseCase =
        EditUserPreferencesUseCase(
            provider.dkodein.Instance(
                TT(object : TypeReference<StatusRepository>() {}),
                null
            )
        )
}
