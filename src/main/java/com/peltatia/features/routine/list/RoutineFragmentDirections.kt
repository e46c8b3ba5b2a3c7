/*
 * Builds the navigation directions that leave the routine list screen. Each private data class
 * pairs one action id with the values that action carries, and its arguments getter packs them
 * into a new Bundle under fixed keys on every read. The companion functions are the only way to
 * build these objects and return them as plain NavDirections. Their defaults match the constructor
 * defaults, so leaving out an argument gives the same value either way.
 */
package com.peltatia.features.routine.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.peltatia.core.R
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.features.routine.create.TripType
import java.io.Serializable

/**
 * The private constructor means this outer class is never instantiated; callers use only the
 * companion functions.
 */
class RoutineFragmentDirections private constructor() {
  private data class ActionRoutineToNoticeDoubleRoutineFragment(
    val selectedDay: Int = -1,
    val isRecurrent: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_routine_to_noticeDoubleRoutineFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Each key must match the argument name the destination reads, and -1 is what it receives
        // when no day is passed.
        result.putInt("selectedDay", this.selectedDay)
        result.putBoolean("isRecurrent", this.isRecurrent)
        return result
      }
  }

  private data class ActionRoutineToCreateRoutineFragment(
    val tripType: TripType = TripType.DRIVER,
    val selectedDay: Int = -1,
    val tripId: Int = -1,
    val trip: Trip? = null,
    val isRecurrent: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_routine_to_create_routine_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Parcelable check runs first, so a type that is both Parcelable and Serializable is
        // stored as Parcelable; a type that is neither is left out of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(TripType::class.java)) {
          result.putParcelable("tripType", this.tripType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TripType::class.java)) {
          result.putSerializable("tripType", this.tripType as Serializable)
        }
        result.putInt("selectedDay", this.selectedDay)
        // The key here is "trip_id", not the property name, so the destination must read that
        // exact key.
        result.putInt("trip_id", this.tripId)
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
          // The cast is to a nullable type, so the default null trip is stored as null rather than
          // failing.
          result.putParcelable("trip", this.trip as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putSerializable("trip", this.trip as Serializable?)
        }
        result.putBoolean("isRecurrent", this.isRecurrent)
        return result
      }
  }

  private data class ActionRoutineToHomeFragment(
    val needRefreshUserInfo: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_routine_to_homeFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("needRefreshUserInfo", this.needRefreshUserInfo)
        return result
      }
  }

  private data class ActionRoutineListToModeSelectorFragment(
    val dayOfWeek: Int = 0,
    val isRecurrent: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_routineList_to_modeSelectorFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // This action defaults to day 0, unlike the -1 used by the other actions.
        result.putInt("dayOfWeek", this.dayOfWeek)
        result.putBoolean("isRecurrent", this.isRecurrent)
        return result
      }
  }

  companion object {
    fun actionRoutineToNoticeDoubleRoutineFragment(selectedDay: Int = -1, isRecurrent: Boolean =
        true): NavDirections = ActionRoutineToNoticeDoubleRoutineFragment(selectedDay, isRecurrent)

    fun actionRoutineToCreateRoutineFragment(
      tripType: TripType = TripType.DRIVER,
      selectedDay: Int = -1,
      tripId: Int = -1,
      trip: Trip? = null,
      isRecurrent: Boolean = true
    ): NavDirections = ActionRoutineToCreateRoutineFragment(tripType, selectedDay, tripId, trip, isRecurrent)

    fun actionRoutineToHomeFragment(needRefreshUserInfo: Boolean = false): NavDirections =
        ActionRoutineToHomeFragment(needRefreshUserInfo)

    fun actionRoutineListToModeSelectorFragment(dayOfWeek: Int = 0, isRecurrent: Boolean =
        true): NavDirections = ActionRoutineListToModeSelectorFragment(dayOfWeek, isRecurrent)
  }
}
