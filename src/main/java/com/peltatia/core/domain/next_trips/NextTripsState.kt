/*
 * Holds the trips as a Result, which starts Empty before anything loads.
 */
package com.peltatia.core.domain.next_trips

import com.peltatia.core.domain.commutes.Trip
import com.peltatia.fluxy.Result

data class NextTripsState(
        val trips : Result<List<Trip>> = Result.Empty(),
)
