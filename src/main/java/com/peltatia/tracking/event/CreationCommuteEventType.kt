/*
 * Failure event names for passenger-commute, driver-commute and double-routine creation, each
 * mapped to its string key.
 */
package com.peltatia.tracking.event

enum class CreationCommuteEventType(val key: String) {
    PASSENGER_COMMUTE_CREATION_FAILED("PassengerCommuteCreationFailed"),
    DRIVER_COMMUTE_CREATION_FAILED("DriverCommuteCreationFailed"),
    DOUBLE_ROUTINE_CREATION_FAILED("DoubleRoutineCreationFailed")
}
