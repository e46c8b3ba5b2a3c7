package com.peltatia.features.tripHistory.entities

import com.peltatia.core.domain.userdata.AddressHolder

/**
 * Only id is required; unlike TripHistoryDriver this type is not Serializable.
 */
data class TripHistoryPassengerInfo(
    val id: Int,
    val avatarUrl: String? = null,
    val domainAvatarUrl: String? = null,
    val name: String? = null,
    val origin: AddressHolder? = null,
    val destination: AddressHolder? = null,
    val paymentTransfer: PaymentTransfer? = null,
)
