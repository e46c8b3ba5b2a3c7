/*
 * Holds this fragment's navigation argument "step" and converts it to and from a Bundle or
 * SavedStateHandle, using 1 when the key is absent.
 */
package com.peltatia.features.onboarding.steps.smsRetriever

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SmsValidationFragmentArgs(
        val step: Int = 1
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Written under the same "step" key that fromBundle and fromSavedStateHandle read.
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
        fun fromBundle(bundle: Bundle): SmsValidationFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader = SmsValidationFragmentArgs::class.java.classLoader
            val __step : Int
            // A missing key falls back to the default step 1.
            if (bundle.containsKey("step")) {
                __step = bundle.getInt("step")
            } else {
                __step = 1
            }
            return SmsValidationFragmentArgs(__step)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SmsValidationFragmentArgs {
            val __step : Int?
            if (savedStateHandle.contains("step")) {
                __step = savedStateHandle["step"]
                // A key that is present but holds null is rejected with IllegalArgumentException,
                // unlike a missing key, which falls back to 1.
                if (__step == null) {
                    throw IllegalArgumentException("Argument \"step\" of type integer does not support null values")
                }
            } else {
                __step = 1
            }
            return SmsValidationFragmentArgs(__step)
        }
    }
}
