/*
 * Binding function building a new PromotionHolderMapper on each invoke call, with no container
 * dependencies.
 */
package com.peltatia.core.common.di

import com.peltatia.features.promotions.domain.mappers.PromotionHolderMapper
import org.kodein.di.bindings.NoArgBindingKodein

internal object PromotionHolderMapperProvider : (NoArgBindingKodein<*>) -> PromotionHolderMapper {
    override fun invoke(p1: NoArgBindingKodein<*>): PromotionHolderMapper {
        return PromotionHolderMapper()
    }
}
