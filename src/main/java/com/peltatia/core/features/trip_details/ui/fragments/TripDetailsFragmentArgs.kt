/*
 * Packs the trip details screen's arguments under string keys and unpacks them again, either as a
 * Bundle or as a SavedStateHandle. toBundle and toSavedStateHandle write every field, and
 * fromBundle and fromSavedStateHandle read the same keys back. When a key is absent, the readers
 * fall back to the constructor defaults: -1 for the Int fields, null for trip and tripHistoryData,
 * and UserType.NONE for userType. Keys must stay identical on both sides; note that "trip_id" and
 * "user_type" do not match their camelCase field names. Object fields are stored as Parcelable or
 * Serializable depending on which interface their class implements, checked at runtime.
 */
package com.peltatia.core.features.trip_details.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.features.tripHistory.entities.TripHistoryDataHolder
import com.peltatia.features.trip_details.ui.viewmodels.UserType
import java.io.Serializable

/**
 * With the defaults, -1 marks an Int that was not supplied; fromBundle of an empty Bundle
 * therefore returns an instance equal to TripDetailsFragmentArgs().
 */
data class TripDetailsFragmentArgs(
    val trip: Trip? = null,
    val commuteId: Int = -1,
    val tripId: Int = -1,
    val userType: UserType = UserType.NONE,
    val tripHistoryData: TripHistoryDataHolder? = null,
    val userId: Int = -1
): NavArgs {
    /**
     * Writes one entry per field. For each object type, Parcelable is tested before Serializable,
     * so a class implementing both is stored with putParcelable.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // If Trip implements neither interface, no "trip" entry is written at all, and fromBundle
        // later reads trip as null.
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
            // The nullable cast lets a null trip be stored. The key then exists with a null value,
            // which fromBundle accepts for trip.
            result.putParcelable("trip", this.trip as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
            result.putSerializable("trip", this.trip as Serializable?)
        }
        result.putInt("commuteId", this.commuteId)
        // The key is "trip_id", not "tripId". Both fromBundle and fromSavedStateHandle read this
        // exact key.
        result.putInt("trip_id", this.tripId)
        if (Parcelable::class.java.isAssignableFrom(UserType::class.java)) {
            // The cast is non-null because userType can never be null, which matches the reader
            // rejecting a null "user_type".
            result.putParcelable("user_type", this.userType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserType::class.java)) {
            result.putSerializable("user_type", this.userType as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(TripHistoryDataHolder::class.java)) {
            result.putParcelable("tripHistoryData", this.tripHistoryData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TripHistoryDataHolder::class.java)) {
            result.putSerializable("tripHistoryData", this.tripHistoryData as Serializable?)
        }
        // Like the other Int fields, the -1 default is written explicitly, so a reader sees the
        // key present with value -1 rather than a missing key.
        result.putInt("userId", this.userId)
        return result
    }

    /**
     * Mirrors toBundle with the same keys and the same Parcelable-before-Serializable order, but
     * stores the values in a SavedStateHandle.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
            result.set("trip", this.trip as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
            result.set("trip", this.trip as Serializable?)
        }
        // Ints are stored boxed here, which is why fromSavedStateHandle reads them as Int? and
        // checks for null.
        result.set("commuteId", this.commuteId)
        result.set("trip_id", this.tripId)
        if (Parcelable::class.java.isAssignableFrom(UserType::class.java)) {
            result.set("user_type", this.userType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserType::class.java)) {
            result.set("user_type", this.userType as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(TripHistoryDataHolder::class.java)) {
            result.set("tripHistoryData", this.tripHistoryData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TripHistoryDataHolder::class.java)) {
            result.set("tripHistoryData", this.tripHistoryData as Serializable?)
        }
        result.set("userId", this.userId)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): TripDetailsFragmentArgs {
            // Sets the class loader before any read, so that the app's own Parcelable classes can
            // be unmarshalled from the Bundle.
            bundle.classLoader = TripDetailsFragmentArgs::class.java.classLoader
            val __trip : Trip?
            if (bundle.containsKey("trip")) {
                if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
                    Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                    // Bundle.get is untyped and deprecated, hence the DEPRECATION suppression on
                    // this method. If the key holds a value of another type, this cast throws
                    // ClassCastException; a null value passes through as null.
                    __trip = bundle.get("trip") as Trip?
                } else {
                    // This is reached only when the key is present and Trip implements neither
                    // interface. A missing key never throws.
                    throw UnsupportedOperationException(Trip::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __trip = null
            }
            val __commuteId : Int
            if (bundle.containsKey("commuteId")) {
                // getInt returns 0 if the key maps to a non-Int value. Example: a present
                // "commuteId" of 7 gives 7, while an absent key gives -1 from the else branch.
                __commuteId = bundle.getInt("commuteId")
            } else {
                __commuteId = -1
            }
            val __tripId : Int
            if (bundle.containsKey("trip_id")) {
                __tripId = bundle.getInt("trip_id")
            } else {
                __tripId = -1
            }
            val __userType : UserType
            if (bundle.containsKey("user_type")) {
                if (Parcelable::class.java.isAssignableFrom(UserType::class.java) ||
                    Serializable::class.java.isAssignableFrom(UserType::class.java)) {
                    // Unlike trip and tripHistoryData, a present but null "user_type" is rejected
                    // with IllegalArgumentException instead of being accepted as null.
                    __userType = bundle.get("user_type") as UserType? ?: throw
                        IllegalArgumentException("Argument \"user_type\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(UserType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __userType = UserType.NONE
            }
            val __tripHistoryData : TripHistoryDataHolder?
            if (bundle.containsKey("tripHistoryData")) {
                if (Parcelable::class.java.isAssignableFrom(TripHistoryDataHolder::class.java) ||
                    Serializable::class.java.isAssignableFrom(TripHistoryDataHolder::class.java)) {
                    __tripHistoryData = bundle.get("tripHistoryData") as TripHistoryDataHolder?
                } else {
                    throw UnsupportedOperationException(TripHistoryDataHolder::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __tripHistoryData = null
            }
            val __userId : Int
            if (bundle.containsKey("userId")) {
                __userId = bundle.getInt("userId")
            } else {
                __userId = -1
            }
            // The argument order must follow the constructor's parameter order, since the values
            // are passed positionally.
            return TripDetailsFragmentArgs(__trip, __commuteId, __tripId, __userType, __tripHistoryData, __userId)
        }

        /**
         * There is no class loader step here; the values are read straight from the handle.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TripDetailsFragmentArgs {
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
            val __commuteId : Int?
            if (savedStateHandle.contains("commuteId")) {
                // A key that exists but was set to null throws, while a missing key falls back to
                // -1. Example: set("commuteId", null) makes this method throw, whereas no set call
                // yields -1.
                __commuteId = savedStateHandle["commuteId"]
                if (__commuteId == null) {
                    throw IllegalArgumentException("Argument \"commuteId\" of type integer does not support null values")
                }
            } else {
                __commuteId = -1
            }
            val __tripId : Int?
            if (savedStateHandle.contains("trip_id")) {
                __tripId = savedStateHandle["trip_id"]
                if (__tripId == null) {
                    throw IllegalArgumentException("Argument \"trip_id\" of type integer does not support null values")
                }
            } else {
                __tripId = -1
            }
            val __userType : UserType?
            if (savedStateHandle.contains("user_type")) {
                if (Parcelable::class.java.isAssignableFrom(UserType::class.java) ||
                    Serializable::class.java.isAssignableFrom(UserType::class.java)) {
                    // The key check on the enclosing branch separates "absent", which yields
                    // UserType.NONE, from "present but null", which throws on the next lines.
                    __userType = savedStateHandle.get<UserType?>("user_type")
                    if (__userType == null) {
                        throw IllegalArgumentException("Argument \"user_type\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(UserType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __userType = UserType.NONE
            }
            val __tripHistoryData : TripHistoryDataHolder?
            if (savedStateHandle.contains("tripHistoryData")) {
                if (Parcelable::class.java.isAssignableFrom(TripHistoryDataHolder::class.java) ||
                    Serializable::class.java.isAssignableFrom(TripHistoryDataHolder::class.java)) {
                    // A stored null is kept as null, the same as when the key is missing.
                    __tripHistoryData = savedStateHandle.get<TripHistoryDataHolder?>("tripHistoryData")
                } else {
                    throw UnsupportedOperationException(TripHistoryDataHolder::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __tripHistoryData = null
            }
            val __userId : Int?
            if (savedStateHandle.contains("userId")) {
                __userId = savedStateHandle["userId"]
                if (__userId == null) {
                    throw IllegalArgumentException("Argument \"userId\" of type integer does not support null values")
                }
            } else {
                __userId = -1
            }
            // By this point every Int? local is non-null, because each null case has already
            // thrown. Smart casts let these locals be passed as Int.
            return TripDetailsFragmentArgs(__trip, __commuteId, __tripId, __userType, __tripHistoryData, __userId)
        }
    }
}
