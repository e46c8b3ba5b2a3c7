/*
 * Callbacks a trip row raises for its actions, each receiving the Trip the row was bound to.
 */
package com.peltatia.features.commons.trip

import com.peltatia.core.domain.commutes.Trip

interface TripOptions {
    fun open(tripResume: Trip)
    fun edit(tripResume: Trip)
    fun delete(tripResume: Trip)
    fun enable(tripResume: Trip)
    fun disable(tripResume: Trip)
    fun switchToPassenger(tripResume: Trip)
    fun switchToDriver(tripResume: Trip)
}
