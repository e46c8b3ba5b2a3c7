/*
 * Kodein calls this object as a binding factory, which creates a GetFallbackCountriesUseCase from
 * the container's untagged Context binding.
 */
package com.peltatia.core.common.di

import android.content.Context

import com.peltatia.core.domain.usecases.GetFallbackCountriesUseCase

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetFallbackCountriesUseCaseProvider :
    (NoArgBindingKodein<*>) -> GetFallbackCountriesUseCase {
    override fun invoke(provider: NoArgBindingKodein<*>): GetFallbackCountriesUseCase {
        // Each invocation constructs a new use case around the resolved Context, and the anonymous
        // TypeReference keeps the Context type visible at runtime.
        return GetFallbackCountriesUseCase(
            provider.dkodein.Instance(TT(object : TypeReference<Context>() {}), null)
        )
    }
}
