/*
 * Request contract layered on Suggestion: members marked override restate Suggestion properties,
 * while matchId, request, the accepted, canceled, rejected and received flags, isRecurrent and
 * paymentTransfer are added here.
 */
package com.peltatia.features.trip_details.entities

import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.network.data.Commute
import com.peltatia.core.network.data.RequestResponse
import com.peltatia.core.network.data.Route
import com.peltatia.features.ratings.entities.UserRating
import com.peltatia.features.tripHistory.entities.PaymentTransfer

interface RequestHolder : Suggestion {
    override val id: Int
    val matchId: Int

    override val name: String
    override val photoUrl: String
    override val companyUrl: String

    /**
     * Nullable at this level, so implementers such as PassengerRequestHolder may narrow it to a
     * non-null Boolean.
     */
    override val isFavorite: Boolean?
    val isAccepted: Boolean
    val isCanceled: Boolean
    val isRejected: Boolean
    val isReceivedRequest: Boolean

    /**
     * These three are also nullable here; PassengerRequestHolder overrides them as plain Int.
     */
    override val diffTime: Int?
    override val price: Int?
    override val discount: Int?

    val request: RequestResponse
    override val points: TripPoints
    override val myTrip: Trip
    override val suggestionRoute: Route
    override val commute: Commute
    val isRecurrent: Boolean
    val paymentTransfer: PaymentTransfer?

    override val ratings: UserRating?
}
