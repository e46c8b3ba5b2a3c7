/*
 * Runtime type key for WaypointsMapper, the ninth CreateRoutineViewModel argument.
 */
package com.peltatia.core.common.di

import com.peltatia.features.routine.create.domain.usecases.WaypointsMapper
import org.kodein.di.TypeReference

class CreateRoutineWaypointsMapperRef : TypeReference<WaypointsMapper>()
