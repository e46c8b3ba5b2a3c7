/*
 * Wraps one TripPassenger value in a BaseAction data class.
 */
package com.peltatia.features.routine.trip

import com.peltatia.core.domain.commutes.TripPassenger
import com.peltatia.fluxy.BaseAction

data class RequestSetPassengerTripDetails(val tripPassenger: TripPassenger) : BaseAction
