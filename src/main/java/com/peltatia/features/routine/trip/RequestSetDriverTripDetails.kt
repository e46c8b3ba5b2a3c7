/*
 * Wraps one TripDriver value in a BaseAction data class.
 */
package com.peltatia.features.routine.trip

import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.fluxy.BaseAction

data class RequestSetDriverTripDetails(val tripDriver: TripDriver) : BaseAction
