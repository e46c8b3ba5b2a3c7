/*
 * Builds the navigation action from the notice screen to the create routine screen. The class has
 * a private constructor and only a companion factory. That factory wraps its five parameters in a
 * private data class, which exposes actionId and a Bundle rebuilt on each read of arguments.
 */
package com.peltatia.features.routine.create

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.peltatia.core.R
import com.peltatia.core.domain.commutes.Trip
import java.io.Serializable

class NoticeDoubleRoutineFragmentDirections private constructor() {
  private data class ActionNoticeDoubleRoutineFragmentToCreateRoutineFragment(
    val tripType: TripType = TripType.DRIVER,
    val selectedDay: Int = -1,
    val tripId: Int = -1,
    val trip: Trip? = null,
    val isRecurrent: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_noticeDoubleRoutineFragment_to_createRoutineFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The storage method is chosen by runtime type. TripType, as shown, is a plain enum, and
        // Java enums are Serializable, so the second branch stores it. If neither branch matched,
        // no "tripType" key would be written.
        if (Parcelable::class.java.isAssignableFrom(TripType::class.java)) {
          result.putParcelable("tripType", this.tripType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TripType::class.java)) {
          result.putSerializable("tripType", this.tripType as Serializable)
        }
        result.putInt("selectedDay", this.selectedDay)
        // Stored under "trip_id" rather than the property name, so the receiving side must read
        // that key.
        result.putInt("trip_id", this.tripId)
        // trip may be null; the nullable casts let null be stored under "trip" in either branch.
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putParcelable("trip", this.trip as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          result.putSerializable("trip", this.trip as Serializable?)
        }
        result.putBoolean("isRecurrent", this.isRecurrent)
        return result
      }
  }

  companion object {
    fun actionNoticeDoubleRoutineFragmentToCreateRoutineFragment(
      tripType: TripType = TripType.DRIVER,
      selectedDay: Int = -1,
      tripId: Int = -1,
      trip: Trip? = null,
      isRecurrent: Boolean = true
    ): NavDirections = ActionNoticeDoubleRoutineFragmentToCreateRoutineFragment(
        tripType,
        selectedDay,
        tripId, trip, isRecurrent)
  }
}
