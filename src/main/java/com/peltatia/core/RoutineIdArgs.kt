/*
 * Holds a single navigation argument, needToGoHome, which defaults to false. It converts to and
 * from a Bundle or a SavedStateHandle under the key "needToGoHome". When the key is missing, both
 * readers fall back to false, so an empty container produces the default object.
 */
package com.peltatia.core

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class RoutineIdArgs(
    
val needToGoHome: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putBoolean("needToGoHome", needToGoHome)
        return bundle
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val handle = SavedStateHandle()
        handle.set("needToGoHome", needToGoHome)
        return handle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RoutineIdArgs {
            bundle.setClassLoader(RoutineIdArgs::class.java.classLoader)
            // getBoolean would also return false for a missing key, so an absent key and a stored
            // false give the same result.
            val needToGoHome = if (bundle.containsKey("needToGoHome")) bundle.getBoolean("needToGoHome") else false
            return RoutineIdArgs(needToGoHome)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RoutineIdArgs {
            // A stored null value throws IllegalArgumentException instead of becoming false. Only
            // a missing key falls back to the default.
            val needToGoHome: Boolean = if (savedStateHandle.contains("needToGoHome")) {
                savedStateHandle.get<Boolean>("needToGoHome")
                    ?: throw IllegalArgumentException("Argument \"needToGoHome\" of type boolean does not support null values")
            } else {
                false
            }
            return RoutineIdArgs(needToGoHome)
        }
    }
}
