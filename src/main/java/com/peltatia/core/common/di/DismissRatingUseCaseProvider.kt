/*
 * Builds a DismissRatingUseCase for a Kodein binding, taking a RatingsRepository and a
 * GetUserUseCase from the container on each call.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.features.ratings.domain.remote.RatingsRepository
import com.peltatia.features.ratings.domain.usecases.DismissRatingUseCase

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object DismissRatingUseCaseProvider : (NoArgBindingKodein<*>) -> DismissRatingUseCase {
    /**
     * Anonymous TypeReference subclasses carry each dependency's full type into the lookup, so the
     * container matches by that exact type.
     */
    override fun invoke(it: NoArgBindingKodein<*>) = DismissRatingUseCase(
        it.dkodein.Instance(TT(object : TypeReference<RatingsRepository>() {}), null),
        it.dkodein.Instance(TT(object : TypeReference<GetUserUseCase>() {}), null)
    )
}
