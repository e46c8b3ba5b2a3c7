/*
 * Holds the single integer navigation argument "step" for the registration data screen, defaulting
 * to 3. It converts to and from both a Bundle and a SavedStateHandle under the same "step" key, so
 * a round trip keeps the value only while both sides use that exact key.
 */
package com.peltatia.core.features.onboarding.steps.profileData

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RegistrationDataFragmentArgs(
    val step: Int = 3
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("step", this.step)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("step", this.step)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegistrationDataFragmentArgs {
            // The class loader is set on the bundle before it is read.
            bundle.classLoader = RegistrationDataFragmentArgs::class.java.classLoader
            val __step : Int
            if (bundle.containsKey("step")) {
                __step = bundle.getInt("step")
            } else {
                // A missing key falls back to the same default, 3, as the constructor.
                __step = 3
            }
            return RegistrationDataFragmentArgs(__step)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            RegistrationDataFragmentArgs {
            val __step : Int?
            if (savedStateHandle.contains("step")) {
                __step = savedStateHandle["step"]
                // A key that is present but maps to null throws instead of defaulting to 3.
                if (__step == null) {
                    throw IllegalArgumentException("Argument \"step\" of type integer does not support null values")
                }
            } else {
                __step = 3
            }
            return RegistrationDataFragmentArgs(__step)
        }
    }
}
