/*
 * Lists the trip navigation states, one of which RequestChangeNavigationStateCompleted carries.
 */
package com.peltatia.features.routine.trip

enum class Navigation {
    EDITION,
    NOT_INITIALIZE,
    SHOW_ASK_FOR_PRICE,
    SHOW_ASK_FOR_TIME,
    SHOW_ASK_FOR_RANGE,
    SHOW_ASK_FOR_SEATS,
    SHOW_ASK_FOR_REPETITION,
    SHOW_RESUME, SHOW_ITINERARY
}
