/*
 * Captures PromotionHolderMapper as a runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.peltatia.features.promotions.domain.mappers.PromotionHolderMapper

import org.kodein.di.TypeReference

class PromotionHolderMapperTypeRef : TypeReference<PromotionHolderMapper>()
