/*
 * Converts two navigation arguments, a recurrence flag and a day-of-week number, between a typed
 * value and either a Bundle or a SavedStateHandle. The writers store both values under the keys
 * "isRecurrent" and "dayOfWeek", which are the same keys the companion readers look up. A write
 * followed by a read therefore returns an equal object. A missing key falls back to true or 0, the
 * same values as the constructor defaults.
 */
package com.peltatia.features.routine.create.role

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RoleSelectorFragmentArgs(
    val isRecurrent: Boolean = true,
    val dayOfWeek: Int = 0
) : NavArgs {
    /**
     * Both keys are always written, even when they hold default values, so a later fromBundle
     * never takes its missing-key branch.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isRecurrent", this.isRecurrent)
        result.putInt("dayOfWeek", this.dayOfWeek)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isRecurrent", this.isRecurrent)
        result.set("dayOfWeek", this.dayOfWeek)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RoleSelectorFragmentArgs {
            bundle.classLoader = RoleSelectorFragmentArgs::class.java.classLoader
            val __isRecurrent : Boolean
            // An absent key gives true, while a present key is used as stored, so a stored false
            // stays false.
            if (bundle.containsKey("isRecurrent")) {
                __isRecurrent = bundle.getBoolean("isRecurrent")
            } else {
                __isRecurrent = true
            }
            val __dayOfWeek : Int
            if (bundle.containsKey("dayOfWeek")) {
                __dayOfWeek = bundle.getInt("dayOfWeek")
            } else {
                __dayOfWeek = 0
            }
            return RoleSelectorFragmentArgs(__isRecurrent, __dayOfWeek)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RoleSelectorFragmentArgs {
            // The locals are nullable because indexed reads from SavedStateHandle return T?. A key
            // that is present but maps to null throws, while an absent key quietly defaults.
            val __isRecurrent : Boolean?
            if (savedStateHandle.contains("isRecurrent")) {
                __isRecurrent = savedStateHandle["isRecurrent"]
                if (__isRecurrent == null) {
                    throw IllegalArgumentException("Argument \"isRecurrent\" of type boolean does not support null values")
                }
            } else {
                __isRecurrent = true
            }
            val __dayOfWeek : Int?
            if (savedStateHandle.contains("dayOfWeek")) {
                __dayOfWeek = savedStateHandle["dayOfWeek"]
                if (__dayOfWeek == null) {
                    throw IllegalArgumentException("Argument \"dayOfWeek\" of type integer does not support null values")
                }
            } else {
                __dayOfWeek = 0
            }
            return RoleSelectorFragmentArgs(__isRecurrent, __dayOfWeek)
        }
    }
}
