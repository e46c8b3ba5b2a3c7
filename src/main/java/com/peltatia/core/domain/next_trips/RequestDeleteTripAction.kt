/*
 * Carries the Trip to delete; NextTripsStore sets Loading, then calls deleteTrip.
 */
package com.peltatia.core.domain.next_trips

import com.peltatia.core.domain.commutes.Trip
import com.peltatia.fluxy.BaseAction

data class RequestDeleteTripAction (
        val trip: Trip
) : BaseAction
