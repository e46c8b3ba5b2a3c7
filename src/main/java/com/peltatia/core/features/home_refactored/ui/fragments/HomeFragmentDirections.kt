/*
 * Builds the navigation requests that leave the home screen, each pairing a destination action id
 * with a Bundle of arguments. Callers go through the companion's factory functions, which hide the
 * private direction classes and return them as NavDirections for a NavController. Each direction
 * class builds a new Bundle every time its arguments property is read, so nothing is shared
 * between reads. Actions without arguments use ActionOnlyNavDirections rather than a class of
 * their own.
 */
package com.peltatia.core.features.home_refactored.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.peltatia.core.R
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.features.routine.create.TripType
import com.peltatia.features.tripHistory.entities.TripHistoryDataHolder
import com.peltatia.features.trip_details.ui.viewmodels.UserType
import java.io.Serializable

/**
 * The private constructor keeps the type from being instantiated, so it serves only as a namespace
 * for the companion.
 */
class HomeFragmentDirections private constructor() {
  /**
   * As a data class, two directions with equal field values compare equal and share a hash code.
   */
  private data class ActionHomeFragmentToRoutine(
    public val needToGoHome: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_routine

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The destination has to read this value under exactly the same key string.
        result.putBoolean("needToGoHome", this.needToGoHome)
        return result
      }
  }

  /**
   * The defaults here match the companion factory's defaults, so a call that omits an argument
   * puts the same value into the Bundle either way.
   */
  private data class ActionHomeFragmentToCreateRoutineFragment(
    public val tripType: TripType = TripType.DRIVER,
    public val selectedDay: Int = -1,
    public val tripId: Int = -1,
    public val trip: Trip? = null,
    public val isRecurrent: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_create_routine_fragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the declared class, not the value. If TripType is Parcelable it is
        // stored that way, otherwise as Serializable if it is. If it is neither, no tripType key
        // is written at all.
        if (Parcelable::class.java.isAssignableFrom(TripType::class.java)) {
          result.putParcelable("tripType", this.tripType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TripType::class.java)) {
          result.putSerializable("tripType", this.tripType as Serializable)
        }
        result.putInt("selectedDay", this.selectedDay)
        // The key is "trip_id", not the property name, so the destination must read trip_id. The
        // same holds for "user_type" below.
        result.putInt("trip_id", this.tripId)
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
          // Because of the nullable cast, a null trip is still written under the "trip" key as a
          // null entry rather than left out.
          result.putParcelable("trip", this.trip as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putSerializable("trip", this.trip as Serializable?)
        }
        result.putBoolean("isRecurrent", this.isRecurrent)
        return result
      }
  }

  private data class ActionHomeFragmentToCreateTrip(
    public val dayOfWeek: Int = 0,
    public val isRecurrent: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_createTrip

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // dayOfWeek is written exactly as given. Nothing here checks its range, so any value the
        // caller passes reaches the destination unchanged.
        result.putInt("dayOfWeek", this.dayOfWeek)
        result.putBoolean("isRecurrent", this.isRecurrent)
        return result
      }
  }

  /**
   * Every parameter has a default, so a caller may pass only trip, or only tripId and commuteId.
   * Omitted values still appear in the Bundle with their defaults, except object types that are
   * neither Parcelable nor Serializable.
   */
  private data class ActionHomeFragmentToTripDetailsFragment(
    public val trip: Trip? = null,
    public val commuteId: Int = -1,
    public val tripId: Int = -1,
    public val userType: UserType = UserType.NONE,
    public val tripHistoryData: TripHistoryDataHolder? = null,
    public val userId: Int = -1
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_tripDetailsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putParcelable("trip", this.trip as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putSerializable("trip", this.trip as Serializable?)
        }
        result.putInt("commuteId", this.commuteId)
        result.putInt("trip_id", this.tripId)
        if (Parcelable::class.java.isAssignableFrom(UserType::class.java)) {
          result.putParcelable("user_type", this.userType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserType::class.java)) {
          result.putSerializable("user_type", this.userType as Serializable)
        }
        // This follows the same pattern as trip: a null tripHistoryData becomes a null entry under
        // its key.
        if (Parcelable::class.java.isAssignableFrom(TripHistoryDataHolder::class.java)) {
          result.putParcelable("tripHistoryData", this.tripHistoryData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TripHistoryDataHolder::class.java)) {
          result.putSerializable("tripHistoryData", this.tripHistoryData as Serializable?)
        }
        result.putInt("userId", this.userId)
        return result
      }
  }

  /**
   * Because the direction classes are private, these factories are the only way to obtain them
   * from outside. Each factory returns the NavDirections interface type.
   */
  public companion object {
    public fun actionHomeFragmentToRoutine(needToGoHome: Boolean = false): NavDirections =
        ActionHomeFragmentToRoutine(needToGoHome)

    public fun actionHomeFragmentToCreateRoutineFragment(
      tripType: TripType = TripType.DRIVER,
      selectedDay: Int = -1,
      tripId: Int = -1,
      trip: Trip? = null,
      isRecurrent: Boolean = true
    ): NavDirections = ActionHomeFragmentToCreateRoutineFragment(tripType, selectedDay, tripId, trip,
        isRecurrent)

    public fun actionHomeFragmentToCreateTrip(dayOfWeek: Int = 0, isRecurrent: Boolean = true):
        NavDirections = ActionHomeFragmentToCreateTrip(dayOfWeek, isRecurrent)

    public fun actionHomeFragmentToTripDetailsFragment(
      trip: Trip? = null,
      commuteId: Int = -1,
      tripId: Int = -1,
      userType: UserType = UserType.NONE,
      tripHistoryData: TripHistoryDataHolder? = null,
      userId: Int = -1
    ): NavDirections = ActionHomeFragmentToTripDetailsFragment(trip, commuteId, tripId, userType,
        tripHistoryData, userId)

    /**
     * ActionOnlyNavDirections carries only the action id, and its arguments Bundle is empty.
     */
    public fun actionHomeFragmentToErrorPaymentMethodFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_errorPaymentMethodFragment)

    public fun actionHomeFragmentToPrivateProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_privateProfileFragment)

    public fun actionHomeFragmentToOnBoarding(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_onBoarding)

    public fun actionHomeFragmentToNoticeDoubleRoutineFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_noticeDoubleRoutineFragment)

    public fun actionHomeFragmentToCaeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_caeFragment)

    public fun actionHomeFragmentToChatListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_chatListFragment)

    public fun actionHomeFragmentToNotificationsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_notificationsFragment)
  }
}
