/*
 * Carries the fetched trips Result, which NextTripsStore stores directly as its trips state.
 */
package com.peltatia.core.domain.next_trips

import com.peltatia.core.domain.commutes.Trip
import com.peltatia.fluxy.BaseAction
import com.peltatia.fluxy.Result

data class RequestNextTripsCompletedAction (
        val list : Result<List<Trip>>
) : BaseAction
