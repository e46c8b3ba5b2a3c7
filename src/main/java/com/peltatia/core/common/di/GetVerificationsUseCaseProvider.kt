/*
 * Builds GetVerificationsUseCase from the untagged VerificationsApi binding in the invoking
 * container.
 */
package com.peltatia.core.common.di

import com.peltatia.core.network.apis.VerificationsApi
import com.peltatia.features.trip_details.domain.usecases.GetVerificationsUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetVerificationsUseCaseProvider : (NoArgBindingKodein<*>) -> GetVerificationsUseCase {
    override fun invoke(it: NoArgBindingKodein<*>): GetVerificationsUseCase {
        // Resolution happens on every invoke call, and the cast to DKodeinAware throws
        // ClassCastException if the context is not one.
        return GetVerificationsUseCase(
            (it as DKodeinAware).dkodein.Instance(TT(object : TypeReference<VerificationsApi>() {}), null) as VerificationsApi
        )
    }
}
