/*
 * Names the three roles a point can take in a routine.
 */
package com.peltatia.features.routine.create.add_point

enum class PointType {
    ORIGIN, DESTINATION, STOP
}
