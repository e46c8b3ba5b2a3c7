/*
 * Supplies WaypointsMapper without touching the container, since its constructor takes no
 * dependencies.
 */
package com.peltatia.core.common.di

import com.peltatia.features.routine.create.domain.usecases.WaypointsMapper
import org.kodein.di.bindings.NoArgBindingKodein

internal object WaypointsMapperProvider : Function1<NoArgBindingKodein<*>, WaypointsMapper> {
    override fun invoke(bind: NoArgBindingKodein<*>): WaypointsMapper {
        // Each call creates a new mapper.
        return WaypointsMapper()
    }
}
