package com.peltatia.features.tripHistory.entities

import com.peltatia.core.domain.userdata.AddressHolder
import java.io.Serializable

/**
 * Only id is required. Serializable, as it travels inside TripHistoryDataHolder.
 */
data class TripHistoryPassengerInfo(
    val id: Int,
    val avatarUrl: String? = null,
    val domainAvatarUrl: String? = null,
    val name: String? = null,
    val origin: AddressHolder? = null,
    val destination: AddressHolder? = null,
    val paymentTransfer: PaymentTransfer? = null,
) : Serializable
