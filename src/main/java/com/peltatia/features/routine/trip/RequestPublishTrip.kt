/*
 * Asynchronous action to publish the trip, given time-zone ID and day-of-week number.
 */
package com.peltatia.features.routine.trip

import com.peltatia.fluxy.AsyncAction

data class RequestPublishTrip(val timeZoneId: String, val dayOfWeek: Int) : AsyncAction
