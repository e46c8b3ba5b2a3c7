/*
 * Builds the navigation action from routine creation to the double routine animations screen,
 * carrying a trip type that defaults to DRIVER. The companion factory is the only way to create
 * the private action class, and it returns it as plain NavDirections. The argument bundle is
 * rebuilt each time arguments is read.
 */
package com.peltatia.features.routine.create

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.peltatia.core.R
import java.io.Serializable

class CreateRoutineFragmentDirections private constructor() {
  private data class ActionCreateRoutineFragmentToDoubleRoutineAnimationsFragment(
    val tripType: TripType = TripType.DRIVER
  ) : NavDirections {
    override val actionId: Int = R.id.action_createRoutineFragment_to_doubleRoutineAnimationsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable; if TripType is neither, the returned bundle is
        // empty.
        if (Parcelable::class.java.isAssignableFrom(TripType::class.java)) {
          result.putParcelable("tripType", this.tripType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TripType::class.java)) {
          result.putSerializable("tripType", this.tripType as Serializable)
        }
        return result
      }
  }

  companion object {
    fun actionCreateRoutineFragmentToDoubleRoutineAnimationsFragment(tripType: TripType =
        TripType.DRIVER): NavDirections = ActionCreateRoutineFragmentToDoubleRoutineAnimationsFragment(tripType)
  }
}
