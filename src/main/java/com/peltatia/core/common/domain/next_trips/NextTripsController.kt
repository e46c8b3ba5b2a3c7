/*
 * Declares the operations for a user's upcoming trips: load them, and switch, enable, disable or
 * delete one.
 */
package com.peltatia.core.common.domain.next_trips

import com.peltatia.core.domain.commutes.Trip

interface NextTripsController {

    fun retrieveNextTrips()
    fun switchTrip(nextTrips: Trip)
    fun enableTrip(nextTrips: Trip)
    fun disableTrip(nextTrips: Trip)
    fun deleteTrip(nextTrips: Trip)

}
