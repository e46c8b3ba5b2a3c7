/*
 * Carries the Trip to enable; NextTripsStore sets Loading, then calls enableTrip.
 */
package com.peltatia.core.domain.next_trips

import com.peltatia.core.domain.commutes.Trip
import com.peltatia.fluxy.BaseAction

data class RequestEnableTripAction (
        val trip: Trip
) : BaseAction
