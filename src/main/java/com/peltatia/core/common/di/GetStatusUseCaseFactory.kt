/*
 * Builds a GetStatusUseCase through the direct container, with the untagged StatusRepository as
 * its single argument. The same repository key is shared with SavePreferencesUseCaseFactory.
 */
package com.peltatia.core.common.di

import com.peltatia.features.home_refactored.domain.usecases.GetStatusUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object GetStatusUseCaseFactory : (NoArgBindingKodein<*>) -> GetStatusUseCase {
    override fun invoke(p1: NoArgBindingKodein<*>): GetStatusUseCase {
        val kodein = (p1 as DKodeinAware).dkodein
        return GetStatusUseCase(
            kodein.Instance(TT(StatusRepositoryTypeRef()), null),
        )
    }
}
