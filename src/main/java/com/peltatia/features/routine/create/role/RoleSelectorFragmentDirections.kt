/*
 * Builds the two navigation actions that leave the role selector screen, each one pairing a fixed
 * action id with a Bundle of arguments. Callers can only get them through the companion functions,
 * because the constructor and both action classes are private. The actions come back typed as
 * plain NavDirections. Each arguments getter builds a fresh Bundle on every read. Unset values
 * default to -1 for the day and the trip id, true for recurrence, and DRIVER for the role.
 */
package com.peltatia.features.routine.create.role

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.peltatia.core.R
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.features.routine.create.TripType
import java.io.Serializable

class RoleSelectorFragmentDirections private constructor() {
    private data class ActionModeSelectorFragmentToNoticeDoubleRoutine(
        val selectedDay: Int = -1,
        val isRecurrent: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.action_modeSelectorFragment_to_notice_double_routine

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The day goes under "selectedDay", so the receiving screen must read that key and
                // not "dayOfWeek".
                result.putInt("selectedDay", this.selectedDay)
                result.putBoolean("isRecurrent", this.isRecurrent)
                return result
            }
    }

    private data class ActionModeSelectorFragmentToCreateRoutineFragment(
        val tripType: TripType = TripType.DRIVER,
        val selectedDay: Int = -1,
        val tripId: Int = -1,
        val trip: Trip? = null,
        val isRecurrent: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.action_modeSelectorFragment_to_create_routine_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type check runs at runtime, and Parcelable wins over Serializable. If
                // TripType is neither, no "tripType" entry is written at all.
                if (Parcelable::class.java.isAssignableFrom(TripType::class.java)) {
                    result.putParcelable("tripType", this.tripType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TripType::class.java)) {
                    result.putSerializable("tripType", this.tripType as Serializable)
                }
                result.putInt("selectedDay", this.selectedDay)
                // The key is "trip_id", not the property name tripId, so readers must use this
                // spelling.
                result.putInt("trip_id", this.tripId)
                if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
                    // The nullable cast lets a null trip be stored as a null value under "trip"
                    // without a cast failure.
                    result.putParcelable("trip", this.trip as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                    result.putSerializable("trip", this.trip as Serializable?)
                }
                result.putBoolean("isRecurrent", this.isRecurrent)
                return result
            }
    }

    companion object {
        /**
         * Returns the private class as NavDirections, so callers see only actionId and arguments.
         */
        fun actionModeSelectorFragmentToNoticeDoubleRoutine(selectedDay: Int = -1, isRecurrent:
                Boolean = true): NavDirections = ActionModeSelectorFragmentToNoticeDoubleRoutine(selectedDay, isRecurrent)

        fun actionModeSelectorFragmentToCreateRoutineFragment(
            tripType: TripType = TripType.DRIVER,
            selectedDay: Int = -1,
            tripId: Int = -1,
            trip: Trip? = null,
            isRecurrent: Boolean = true
        ): NavDirections = ActionModeSelectorFragmentToCreateRoutineFragment(tripType, selectedDay, tripId, trip, isRecurrent)
    }
}
