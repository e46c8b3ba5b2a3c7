/*
 * Creates a GetUserPreferencesUseCase that needs only a StatusRepository, which is resolved
 * untagged from the container when the Kodein binding calls this factory.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.repository.StatusRepository
import com.peltatia.core.features.onboarding.waitingList.domain.usecases.GetUserPreferencesUseCase

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetUserPreferencesUseCaseProvider : (NoArgBindingKodein<*>) -> GetUserPreferencesUseCase {
    override fun invoke(it: NoArgBindingKodein<*>) = GetUserPreferencesUseCase(
        it.dkodein.Instance(TT(object : TypeReference<StatusRepository>() {}), null)
    )
}
