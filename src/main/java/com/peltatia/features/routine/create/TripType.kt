/*
 * Lists the trip kinds passed to the create routine screen as tripType.
 */
package com.peltatia.features.routine.create

enum class TripType {
    DRIVER,
    PASSENGER,
    DOUBLE_ROUTINE
}
