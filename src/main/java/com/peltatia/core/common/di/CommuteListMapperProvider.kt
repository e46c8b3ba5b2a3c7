/*
 * Binding function that builds a new CommuteListMapper on each invoke call and needs nothing from
 * the container.
 */
package com.peltatia.core.common.di

import com.peltatia.features.home_refactored.domain.mappers.CommuteListMapper
import org.kodein.di.bindings.NoArgBindingKodein

internal object CommuteListMapperProvider : (NoArgBindingKodein<*>) -> CommuteListMapper {
    override fun invoke(p1: NoArgBindingKodein<*>): CommuteListMapper {
        return CommuteListMapper()
    }
}
