/*
 * Holds a trip-history entry prepared for display, joining driver and passenger objects, image
 * URLs, dates and route data.
 */
package com.peltatia.features.tripHistory.entities

import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.core.domain.commutes.TripPassenger
import com.peltatia.core.network.data.Route
import java.io.Serializable
import java.util.Calendar

/**
 * Being Serializable, every non-null property value must be serializable too, or Java
 * serialization throws NotSerializableException; passengersList, paymentTransfer and routeHolder
 * are var constructor properties, so changing them changes equals and hashCode.
 */
data class TripHistoryDataHolder(
    val id: Int,
    val tripDriver: TripDriver?,
    val tripPassenger: TripPassenger?,
    val currencySymbol: String?,
    val payTransferStatus: String?,
    val isDriver: Boolean?,
    val passengerImagesUrl: List<String>?,
    val driverImageUrl: String?,
    val limitDate: Calendar?,
    val leavesAtAsDateHolder: DateHolder,
    val routeInfo: RouteInfo?,
    val myUserId: Int?,
    var passengersList: List<TripHistoryPassengerInfo>?,
    var paymentTransfer: PaymentTransfer?,
    val tripHistoryDriver: TripHistoryDriver?,
    var routeHolder: Route? = null,
) : Serializable
