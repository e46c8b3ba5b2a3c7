/*
 * Builds a SendRatingUseCase for a Kodein binding from the container's RatingsRepository and
 * GetUserUseCase, the same pair DismissRatingUseCaseProvider resolves.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.features.ratings.domain.remote.RatingsRepository
import com.peltatia.features.ratings.domain.usecases.SendRatingUseCase

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object SendRatingUseCaseProvider : (NoArgBindingKodein<*>) -> SendRatingUseCase {
    /**
     * Lookups use a null tag, so they match only untagged bindings.
     */
    override fun invoke(it: NoArgBindingKodein<*>) = SendRatingUseCase(
        it.dkodein.Instance(TT(object : TypeReference<RatingsRepository>() {}), null),
        it.dkodein.Instance(TT(object : TypeReference<GetUserUseCase>() {}), null)
    )
}
