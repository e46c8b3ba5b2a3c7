/*
 * Acts as a Kodein binding factory: on each call it resolves a PromotionsRepository and a
 * PromotionHolderMapper, both untagged, and passes them into a new GetUserPromotionsUseCase.
 */
package com.peltatia.core.common.di

import com.peltatia.features.promotions.domain.mappers.PromotionHolderMapper
import com.peltatia.features.promotions.domain.remote.PromotionsRepository
import com.peltatia.features.promotions.domain.usecases.GetUserPromotionsUseCase

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetUserPromotionsUseCaseProvider :
    (NoArgBindingKodein<*>) -> GetUserPromotionsUseCase {
    override fun invoke(provider: NoArgBindingKodein<*>): GetUserPromotionsUseCase {
        // Arguments are positional, so the repository must stay first and the mapper second to
        // match the constructor, and each is looked up with a null tag.
        return GetUserPromotionsUseCase(
            provider.dkodein.Instance(TT(object : TypeReference<PromotionsRepository>() {}), null),
            provider.dkodein.Instance(TT(object : TypeReference<PromotionHolderMapper>() {}), null)
        )
    }
}
