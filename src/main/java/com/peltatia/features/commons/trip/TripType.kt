/*
 * Selects which row holder TripAdapter builds for every item.
 */
package com.peltatia.features.commons.trip

enum class TripType {
    ROUTINE_TRIP, NEXT_TRIP
}
