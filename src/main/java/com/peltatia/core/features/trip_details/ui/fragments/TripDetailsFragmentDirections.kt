/*
 * Builds the NavDirections for each navigation action that leaves the trip details screen. A
 * caller gets a NavDirections from one of the companion factory functions and passes it to a
 * NavController. The controller uses actionId to pick the action and arguments to fill the
 * destination's Bundle. Actions with arguments are backed by private data classes that hold the
 * values and write them into a Bundle on each read; actions without arguments use
 * ActionOnlyNavDirections.
 */
package com.peltatia.core.features.trip_details.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.peltatia.core.R
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.features.routine.create.TripType
import java.io.Serializable

/**
 * The private constructor means no instance is ever made; all access goes through the companion
 * object.
 */
class TripDetailsFragmentDirections private constructor() {
  private data class ActionTripDetailsFragmentToChatConversationFragment(
    val avatar: String?,
    val name: String?,
    val uid: String?,
    val type: String?,
    val status: String?,
    val hoopUserId: Int = 0,
  ) : NavDirections {
    override val actionId: Int = R.id.action_tripDetailsFragment_to_chatConversationFragment

    /**
     * A new Bundle is built on every read, so changing a returned Bundle does not affect later
     * reads. The string keys must match the argument names the destination reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("avatar", this.avatar)
        result.putString("name", this.name)
        result.putString("uid", this.uid)
        result.putString("type", this.type)
        result.putString("status", this.status)
        result.putInt("hoopUserId", this.hoopUserId)
        return result
      }
  }

  private data class ActionTripDetailsFragmentToCreateRoutineFragment(
    val tripType: TripType = TripType.DRIVER,
    val selectedDay: Int = -1,
    val tripId: Int = -1,
    val trip: Trip? = null,
    val isRecurrent: Boolean = true,
  ) : NavDirections {
    override val actionId: Int = R.id.action_tripDetailsFragment_to_create_routine_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type is checked at run time: a Parcelable TripType is stored with putParcelable,
        // otherwise a Serializable one with putSerializable. If it is neither, no "tripType" key
        // is written.
        if (Parcelable::class.java.isAssignableFrom(TripType::class.java)) {
          result.putParcelable("tripType", this.tripType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TripType::class.java)) {
          result.putSerializable("tripType", this.tripType as Serializable)
        }
        result.putInt("selectedDay", this.selectedDay)
        // The key is "trip_id", not the property name tripId, so the receiving screen must read
        // "trip_id".
        result.putInt("trip_id", this.tripId)
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
          // The cast is to a nullable type, so the default null trip is stored as null under
          // "trip" instead of failing the cast.
          result.putParcelable("trip", this.trip as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putSerializable("trip", this.trip as Serializable?)
        }
        result.putBoolean("isRecurrent", this.isRecurrent)
        return result
      }
  }

  private data class ActionTripDetailsFragmentToPublicProfileFragment(
    val userId: Int = 0,
  ) : NavDirections {
    override val actionId: Int = R.id.action_tripDetailsFragment_to_publicProfileFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("userId", this.userId)
        return result
      }
  }

  companion object {
    public
        /**
         * The factory returns the NavDirections interface, so callers never see the private data
         * class behind it.
         */
        fun actionTripDetailsFragmentToChatConversationFragment(
        avatar: String?,
        name: String?,
        uid: String?,
        type: String?,
        status: String?,
        hoopUserId: Int = 0,
    ): NavDirections =
        ActionTripDetailsFragmentToChatConversationFragment(avatar, name, uid, type, status,
        hoopUserId)

    public
        fun actionTripDetailsFragmentToCreateRoutineFragment(
        tripType: TripType = TripType.DRIVER,
        selectedDay: Int = -1,
        tripId: Int = -1,
        trip: Trip? = null,
        isRecurrent: Boolean = true,
    ): NavDirections =
        ActionTripDetailsFragmentToCreateRoutineFragment(tripType, selectedDay, tripId, trip,
        isRecurrent)

    public
        fun actionTripDetailsFragmentToPublicProfileFragment(userId: Int = 0): NavDirections =
        ActionTripDetailsFragmentToPublicProfileFragment(userId)

    /**
     * ActionOnlyNavDirections carries only the action id, with an empty argument Bundle.
     */
    public fun actionTripDetailsFragmentToWalletVerifyCard(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tripDetailsFragment_to_walletVerifyCard)

    public fun actionTripDetailsFragmentToVerificationPendingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tripDetailsFragment_to_verificationPendingFragment)
  }
}
