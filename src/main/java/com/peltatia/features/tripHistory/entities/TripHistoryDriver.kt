/*
 * Driver entry for trip history; only id is required, others default to null.
 */
package com.peltatia.features.tripHistory.entities

import com.peltatia.core.domain.userdata.AddressHolder
import java.io.Serializable

data class TripHistoryDriver(
    val id: Int,
    val name: String? = null,
    val avatarUrl: String? = null,
    val domainAvatarUrl: String? = null,
    val origin: AddressHolder? = null,
    val destination: AddressHolder? = null,
    var price : Int? = null
) : Serializable
