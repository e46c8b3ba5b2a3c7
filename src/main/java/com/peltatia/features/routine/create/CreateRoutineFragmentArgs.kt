/*
 * Holds the create-routine screen's arguments and converts them to and from a Bundle or a
 * SavedStateHandle. Each writer stores tripType, selectedDay, trip_id, trip and isRecurrent under
 * fixed keys that the matching reader looks up, so both sides must keep the same key strings.
 * Readers use the constructor defaults for any missing key and reject a stored null for every
 * field except trip. When the tripType or trip key is present, they throw if TripType or Trip is
 * neither Parcelable nor Serializable.
 */
package com.peltatia.features.routine.create

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.peltatia.core.domain.commutes.Trip
import java.io.Serializable

/**
 * The tripId property is stored under the key trip_id, while the other four use their property
 * names as keys.
 */
data class CreateRoutineFragmentArgs(
    val tripType: TripType = TripType.DRIVER,
    val selectedDay: Int = -1,
    val tripId: Int = -1,
    val trip: Trip? = null,
    val isRecurrent: Boolean = true,
) : NavArgs {
    /**
     * The checks run on class literals, so each type always takes the same branch, and Parcelable
     * is tried before Serializable.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // If TripType is neither Parcelable nor Serializable, no tripType entry is written, and
        // fromBundle then returns DRIVER.
        if (Parcelable::class.java.isAssignableFrom(TripType::class.java)) {
            result.putParcelable("tripType", this.tripType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TripType::class.java)) {
            result.putSerializable("tripType", this.tripType as Serializable)
        }
        result.putInt("selectedDay", this.selectedDay)
        result.putInt("trip_id", this.tripId)
        // The nullable casts let a null trip be written under the key, and fromBundle reads it
        // back as null.
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
            result.putParcelable("trip", this.trip as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
            result.putSerializable("trip", this.trip as Serializable?)
        }
        result.putBoolean("isRecurrent", this.isRecurrent)
        return result
    }

    /**
     * Uses the same keys and branch order as toBundle, so fromSavedStateHandle can read the result
     * back.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TripType::class.java)) {
            result.set("tripType", this.tripType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TripType::class.java)) {
            result.set("tripType", this.tripType as Serializable)
        }
        result.set("selectedDay", this.selectedDay)
        result.set("trip_id", this.tripId)
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
            result.set("trip", this.trip as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
            result.set("trip", this.trip as Serializable?)
        }
        result.set("isRecurrent", this.isRecurrent)
        return result
    }

    companion object {
        /**
         * Reads each key when it is present and otherwise uses its default; for example, a bundle
         * holding only trip_id = 42 gives (DRIVER, -1, 42, null, true). The untyped Bundle.get it
         * calls is deprecated, hence the suppression.
         */
        @Suppress("DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateRoutineFragmentArgs {
            // The class loader is set so that Parcelable values stored in the bundle can be
            // unmarshalled with this app's classes.
            bundle.classLoader = CreateRoutineFragmentArgs::class.java.classLoader
            val __tripType : TripType
            if (bundle.containsKey("tripType")) {
                if (Parcelable::class.java.isAssignableFrom(TripType::class.java) ||
                    Serializable::class.java.isAssignableFrom(TripType::class.java)) {
                    // A tripType key mapped to null throws, while a missing key falls back to
                    // DRIVER.
                    __tripType = bundle.get("tripType") as TripType?
                            ?: throw IllegalArgumentException("Argument \"tripType\" is marked as non-null but was passed a null value.")
                } else {
                    // When the key is present but its type is neither Parcelable nor Serializable,
                    // reading fails instead of skipping the value as toBundle does.
                    throw UnsupportedOperationException(TripType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __tripType = TripType.DRIVER
            }
            val __selectedDay : Int
            if (bundle.containsKey("selectedDay")) {
                // The containsKey check keeps an absent key apart from a stored value, since
                // getInt alone would return 0 instead of the -1 default.
                __selectedDay = bundle.getInt("selectedDay")
            } else {
                __selectedDay = -1
            }
            val __tripId : Int
            if (bundle.containsKey("trip_id")) {
                __tripId = bundle.getInt("trip_id")
            } else {
                __tripId = -1
            }
            val __trip : Trip?
            if (bundle.containsKey("trip")) {
                if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
                    Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                    // Unlike tripType, trip may be null, whether it is stored as null or missing.
                    __trip = bundle.get("trip") as Trip?
                } else {
                    throw UnsupportedOperationException(Trip::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __trip = null
            }
            val __isRecurrent : Boolean
            if (bundle.containsKey("isRecurrent")) {
                __isRecurrent = bundle.getBoolean("isRecurrent")
            } else {
                // isRecurrent is true when the key is absent, so only an explicit false turns
                // recurrence off.
                __isRecurrent = true
            }
            return CreateRoutineFragmentArgs(__tripType, __selectedDay, __tripId, __trip, __isRecurrent)
        }

        /**
         * Follows the same steps as fromBundle on a SavedStateHandle. Here even the Int and
         * Boolean entries can hold null, so each non-null field throws IllegalArgumentException
         * when it finds a stored null.
         */
        @Suppress("DEPRECATION")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CreateRoutineFragmentArgs {
            val __tripType : TripType?
            if (savedStateHandle.contains("tripType")) {
                if (Parcelable::class.java.isAssignableFrom(TripType::class.java) ||
                    Serializable::class.java.isAssignableFrom(TripType::class.java)) {
                    __tripType = savedStateHandle.get<TripType?>("tripType")
                            ?: throw IllegalArgumentException("Argument \"tripType\" is marked as non-null but was passed a null value")
                } else {
                    throw UnsupportedOperationException(TripType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __tripType = TripType.DRIVER
            }
            val __selectedDay : Int?
            if (savedStateHandle.contains("selectedDay")) {
                // The value is read as a nullable Int, so a stored null reaches the elvis operator
                // and throws instead of defaulting to -1.
                __selectedDay = savedStateHandle.get<Int>("selectedDay")
                        ?: throw IllegalArgumentException("Argument \"selectedDay\" of type integer does not support null values")
            } else {
                __selectedDay = -1
            }
            val __tripId : Int?
            if (savedStateHandle.contains("trip_id")) {
                __tripId = savedStateHandle.get<Int>("trip_id")
                        ?: throw IllegalArgumentException("Argument \"trip_id\" of type integer does not support null values")
            } else {
                __tripId = -1
            }
            val __trip : Trip?
            if (savedStateHandle.contains("trip")) {
                if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
                    Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                    __trip = savedStateHandle.get<Trip?>("trip")
                } else {
                    throw UnsupportedOperationException(Trip::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __trip = null
            }
            val __isRecurrent : Boolean?
            if (savedStateHandle.contains("isRecurrent")) {
                __isRecurrent = savedStateHandle.get<Boolean>("isRecurrent")
                        ?: throw IllegalArgumentException("Argument \"isRecurrent\" of type boolean does not support null values")
            } else {
                __isRecurrent = true
            }
            return CreateRoutineFragmentArgs(__tripType, __selectedDay, __tripId, __trip, __isRecurrent)
        }
    }
}
