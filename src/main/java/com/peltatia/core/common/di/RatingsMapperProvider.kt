/*
 * Supplies a new RatingsMapper on each call, needing nothing from the container because its
 * constructor takes no arguments.
 */
package com.peltatia.core.common.di

import com.peltatia.features.ratings.domain.mappers.RatingsMapper

import org.kodein.di.bindings.NoArgBindingKodein

internal object RatingsMapperProvider : (NoArgBindingKodein<*>) -> RatingsMapper {
    override fun invoke(it: NoArgBindingKodein<*>) = RatingsMapper()
}
