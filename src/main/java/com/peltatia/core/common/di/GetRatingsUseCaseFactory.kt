/*
 * Builds a GetRatingsUseCase through the direct container. It resolves the untagged
 * RatingsRepository and GetUserUseCase and passes them by position, repository first.
 */
package com.peltatia.core.common.di

import com.peltatia.features.ratings.domain.usecases.GetRatingsUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object GetRatingsUseCaseFactory : (NoArgBindingKodein<*>) -> GetRatingsUseCase {
    override fun invoke(p1: NoArgBindingKodein<*>): GetRatingsUseCase {
        val kodein = (p1 as DKodeinAware).dkodein
        return GetRatingsUseCase(
            kodein.Instance(TT(RatingsRepositoryTypeRef()), null),
            kodein.Instance(TT(GetUserUseCaseTypeRef()), null)
        )
    }
}
