/*
 * Captures WaypointsMapper as a runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.peltatia.features.routine.create.domain.usecases.WaypointsMapper

import org.kodein.di.TypeReference

class WaypointsMapperTypeRef : TypeReference<WaypointsMapper>()
