/*
 * Mutable holder that collects the inputs for creating a routine; every field is nullable except
 * recurrence and the time window.
 */
package com.peltatia.features.routine.create

import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.network.data.Route
import org.joda.time.DateTime

/**
 * The time range defaults are read from the clock when each instance is built, so one built at
 * 8:00 gets 7:30 to 8:30.
 */
data class CreateRoutineDataHolder(
    var tripType: TripType? = null,
    var origin: AddressHolder? = null,
    var stop: List<AddressHolder>? = null,
    var destination: AddressHolder? = null,
    var route: Route? = null,
    var time: DateTime? = null,
    var amount: Float? = null,
    var seats: Int? = null,
    var daysToApply: List<Int>? = null,
    var isRecurrent: Int = 1,
    var timeRangeStart: DateTime = DateTime().minusMinutes(30),
    var timeRangeEnd: DateTime = DateTime().plusMinutes(30),
)
