/*
 * Holds the step number for the resume-routine screen, defaulting to 5, and converts it to and
 * from a Bundle or a SavedStateHandle under the key "step".
 */
package com.peltatia.features.onboarding.steps

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OnboardingResumeRoutineArgs(
    public val step: Int = 5,
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("step", this.step)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("step", this.step)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): OnboardingResumeRoutineArgs {
            bundle.setClassLoader(OnboardingResumeRoutineArgs::class.java.classLoader)
            val __step : Int
            if (bundle.containsKey("step")) {
                // Bundle.getInt returns a primitive, so a present key holding a non-int value
                // gives 0 instead of failing.
                __step = bundle.getInt("step")
            } else {
                __step = 5
            }
            return OnboardingResumeRoutineArgs(__step)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                OnboardingResumeRoutineArgs {
            val __step : Int?
            if (savedStateHandle.contains("step")) {
                __step = savedStateHandle["step"]
                // A key that is present but holds null throws, while a missing key falls back to
                // 5. For example, a handle with "step" set to null throws, and an empty handle
                // gives step 5.
                if (__step == null) {
                    throw IllegalArgumentException(
                        "Argument \"step\" of type integer does not support null values"
                    )
                }
            } else {
                __step = 5
            }
            return OnboardingResumeRoutineArgs(__step)
        }
    }
}
