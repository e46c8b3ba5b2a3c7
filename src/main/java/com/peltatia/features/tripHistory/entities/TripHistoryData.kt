/*
 * Describes one trip-history record as Gson reads it from JSON, with each property bound to the
 * JSON key named in its @SerializedName annotation, keeping places, timing, people, price and
 * payment state in one flat record.
 */
package com.peltatia.features.tripHistory.entities

import com.google.gson.annotations.SerializedName
import com.peltatia.core.domain.userdata.AddressHolder

/**
 * Only origin, destination, id, leavesAt and links have no default; isDriver is the sole var, so
 * it can be changed after parsing.
 */
data class TripHistoryData(
    @SerializedName("origin")
    val origin: AddressHolder,
    @SerializedName("destination")
    val destination: AddressHolder,
    @SerializedName("driver")
    val driver: TripHistoryDriver? = null,
    @SerializedName("id")
    val id: Int,
    @SerializedName("leavesAt")
    val leavesAt: String,
    @SerializedName("links")
    val links: Links,
    @SerializedName("passengers")
    val passengers: List<TripHistoryPassengerInfo>? = null,
    @SerializedName("price")
    val price: Price? = null,
    @SerializedName("verificationStatus")
    val verificationStatus: String? = null,
    @SerializedName("paymentTransfer")
    val paymentTransfer: PaymentTransfer? = null,
    @SerializedName("isDriver")
    var isDriver: Boolean? = null,
    @SerializedName("timeZoneId")
    val timeZoneId: String? = null
)
