/*
 * Carries the Trip to disable; NextTripsStore sets Loading, then calls disableTrip.
 */
package com.peltatia.core.domain.next_trips

import com.peltatia.core.domain.commutes.Trip
import com.peltatia.fluxy.BaseAction

data class RequestDisableTripAction (
        val trip: Trip
) : BaseAction
