/*
 * Builds the navigation action from trip history to trip details and packs its six arguments into
 * a Bundle under fixed keys. Callers go through the companion factory, because both the
 * constructor and the action class are private. Each argument has a default, so callers pass only
 * what they need.
 */
package com.peltatia.features.tripHistory.ui.fragments

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.peltatia.core.R
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.features.tripHistory.entities.TripHistoryDataHolder
import com.peltatia.features.trip_details.ui.viewmodels.UserType

import java.io.Serializable

class TripHistoryFragmentDirections private constructor() {
  private data class ActionHistoryTripsToTripDetailsFragment(
    val trip: Trip? = null,
    val commuteId: Int = -1,
    val tripId: Int = -1,
    val userType: UserType = UserType.NONE,
    val tripHistoryData: TripHistoryDataHolder? = null,
    val userId: Int = -1
  ) : NavDirections {
    override val actionId: Int = R.id.action_historyTrips_to_tripDetailsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Chooses Parcelable over Serializable by checking the declared class; if Trip is neither,
        // no "trip" entry is written.
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putParcelable("trip", this.trip as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putSerializable("trip", this.trip as Serializable?)
        }
        result.putInt("commuteId", this.commuteId)
        // The key is "trip_id" while commuteId stays "commuteId", so the receiving side must read
        // these exact strings.
        result.putInt("trip_id", this.tripId)
        if (Parcelable::class.java.isAssignableFrom(UserType::class.java)) {
          // Cast without a nullable type because userType is non-null and defaults to
          // UserType.NONE.
          result.putParcelable("user_type", this.userType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserType::class.java)) {
          result.putSerializable("user_type", this.userType as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(TripHistoryDataHolder::class.java)) {
          result.putParcelable("tripHistoryData", this.tripHistoryData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TripHistoryDataHolder::class.java)) {
          result.putSerializable("tripHistoryData", this.tripHistoryData as Serializable?)
        }
        // Defaults of -1 are stored unchanged, so the receiver sees -1 when no value was given.
        result.putInt("userId", this.userId)
        return result
      }
  }

  companion object {
    public fun actionHistoryTripsToTripDetailsFragment(
      trip: Trip? = null,
      commuteId: Int = -1,
      tripId: Int = -1,
      userType: UserType = UserType.NONE,
      tripHistoryData: TripHistoryDataHolder? = null,
      userId: Int = -1
    ): NavDirections = ActionHistoryTripsToTripDetailsFragment(trip, commuteId, tripId, userType,
        tripHistoryData, userId)
  }
}
