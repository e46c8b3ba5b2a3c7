/*
 * Holds the single tripType argument for the completion screen and converts it to and from a
 * Bundle or a SavedStateHandle. Writers store the value under the key "tripType", as Parcelable or
 * Serializable depending on which interface TripType implements. Readers look up the same key, so
 * both sides must agree on it. A missing key falls back to TripType.DRIVER, which is also the
 * constructor default, while a key that is present but holds null is rejected.
 */
package com.peltatia.features.routine.create

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class FinishCreateRoutineAnimationsFragmentArgs(
    val tripType: TripType = TripType.DRIVER
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The reflection check picks the storage form at run time. If TripType implements neither
        // interface, nothing is written, and readers then fall back to the default.
        if (Parcelable::class.java.isAssignableFrom(TripType::class.java)) {
            result.putParcelable("tripType", this.tripType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TripType::class.java)) {
            result.putSerializable("tripType", this.tripType as Serializable)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TripType::class.java)) {
            result.set("tripType", this.tripType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TripType::class.java)) {
            result.set("tripType", this.tripType as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FinishCreateRoutineAnimationsFragmentArgs {
            // Sets the class loader before reading so the Bundle can rebuild the stored TripType
            // instance.
            bundle.setClassLoader(FinishCreateRoutineAnimationsFragmentArgs::class.java.classLoader)
            val __tripType : TripType
            if (bundle.containsKey("tripType")) {
                if (Parcelable::class.java.isAssignableFrom(TripType::class.java) ||
                    Serializable::class.java.isAssignableFrom(TripType::class.java)) {
                    // A key that is present but mapped to null throws instead of defaulting,
                    // because the argument is declared non-null.
                    __tripType = bundle.get("tripType") as TripType? ?:
                            throw IllegalArgumentException("Argument \"tripType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(TripType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Same default as the constructor, so an empty bundle yields DRIVER.
                __tripType = TripType.DRIVER
            }
            return FinishCreateRoutineAnimationsFragmentArgs(__tripType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FinishCreateRoutineAnimationsFragmentArgs {
            val __tripType : TripType?
            if (savedStateHandle.contains("tripType")) {
                if (Parcelable::class.java.isAssignableFrom(TripType::class.java) ||
                    Serializable::class.java.isAssignableFrom(TripType::class.java)) {
                    __tripType = savedStateHandle.get<TripType?>("tripType")
                    if (__tripType == null) {
                        throw IllegalArgumentException("Argument \"tripType\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(TripType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Mirrors fromBundle: an absent key gives DRIVER, while a null value or an
                // unsupported type throws.
                __tripType = TripType.DRIVER
            }
            return FinishCreateRoutineAnimationsFragmentArgs(__tripType)
        }
    }
}
