/*
 * Holds one trip's origin and destination addresses as a pair of endpoints.
 */
package com.peltatia.features.trip_details.entities

import com.peltatia.core.domain.userdata.AddressHolder

data class TripPoints(
    val origin: AddressHolder,
    val destination: AddressHolder
)
