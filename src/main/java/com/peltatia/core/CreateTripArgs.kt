/*
 * Holds the navigation arguments for creating a trip: dayOfWeek, which defaults to 0, and
 * isRecurrent, which defaults to true. The same string keys are written by toBundle and
 * toSavedStateHandle and read back by fromBundle and fromSavedStateHandle. A round trip through
 * either container therefore rebuilds an equal object, and a missing key falls back to that
 * field's default.
 */
package com.peltatia.core

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class CreateTripArgs(
    
val dayOfWeek: Int = 0, 

val isRecurrent: Boolean = true
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt("dayOfWeek", dayOfWeek)
        bundle.putBoolean("isRecurrent", isRecurrent)
        return bundle
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val handle = SavedStateHandle()
        handle.set("dayOfWeek", dayOfWeek)
        handle.set("isRecurrent", isRecurrent)
        return handle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateTripArgs {
            // Sets the loader the Bundle uses when it unparcels its contents. Both values read
            // here are primitives.
            bundle.setClassLoader(CreateTripArgs::class.java.classLoader)
            val dayOfWeek = if (bundle.containsKey("dayOfWeek")) bundle.getInt("dayOfWeek") else 0
            // The containsKey check is needed because getBoolean returns false for a missing key,
            // which would not match this field's default of true.
            val isRecurrent = if (bundle.containsKey("isRecurrent")) bundle.getBoolean("isRecurrent") else true
            return CreateTripArgs(dayOfWeek, isRecurrent)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreateTripArgs {
            // A key that is present but holds null throws. A key that is absent yields the default
            // of 0.
            val dayOfWeek: Int = if (savedStateHandle.contains("dayOfWeek")) {
                savedStateHandle.get<Int>("dayOfWeek")
                    ?: throw IllegalArgumentException("Argument \"dayOfWeek\" of type integer does not support null values")
            } else {
                0
            }
            val isRecurrent: Boolean = if (savedStateHandle.contains("isRecurrent")) {
                // The same rule applies here: a stored null throws, and a missing key gives true.
                savedStateHandle.get<Boolean>("isRecurrent")
                    ?: throw IllegalArgumentException("Argument \"isRecurrent\" of type boolean does not support null values")
            } else {
                true
            }
            return CreateTripArgs(dayOfWeek, isRecurrent)
        }
    }
}
