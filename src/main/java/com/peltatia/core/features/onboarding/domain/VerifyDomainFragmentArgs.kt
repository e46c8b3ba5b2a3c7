package com.peltatia.core.features.onboarding.domain

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for [VerifyDomainFragment].
 *
 * Holds the step number used when navigating through onboarding steps.
 *
 * @property step The onboarding step number associated with this fragment.
 */
data class VerifyDomainFragmentArgs(
    val step: Int = 2
) : NavArgs {

    /**
     * Converts these arguments to a [Bundle] for fragment argument passing.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // The "step" key must match the one read in fromBundle and fromSavedStateHandle.
        result.putInt("step", this.step)
        return result
    }

    /**
     * Converts these arguments to a [SavedStateHandle] for navigation.
     *
     * @return A [SavedStateHandle] containing the step value.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["step"] = this.step
        return result
    }

    companion object {
        /**
         * Creates [VerifyDomainFragmentArgs] from a [Bundle] instance.
         *
         * @param bundle The [Bundle] containing navigation arguments.
         * @return An instance of [VerifyDomainFragmentArgs] with the provided or default step value.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyDomainFragmentArgs {
            // The class loader is set on the bundle before any value is read.
            bundle.classLoader = VerifyDomainFragmentArgs::class.java.classLoader
            // A missing key falls back to 2, the same as the constructor default. Keep the two in
            // step.
            val step: Int = if (bundle.containsKey("step")) {
                bundle.getInt("step")
            } else {
                2
            }
            return VerifyDomainFragmentArgs(step)
        }

        /**
         * Creates [VerifyDomainFragmentArgs] from a [SavedStateHandle].
         *
         * @param savedStateHandle The saved state handle containing navigation arguments.
         * @return An instance of [VerifyDomainFragmentArgs] with the provided or default step value.
         * @throws IllegalArgumentException if the argument "step" is null.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VerifyDomainFragmentArgs {
            val step: Int
            if (savedStateHandle.contains("step")) {
                // A key that is present but holds null throws. Only an absent key gets the default
                // 2.
                step = savedStateHandle.get<Int>("step")
                    ?: throw IllegalArgumentException("Argument \"step\" of type integer does not support null values")
            } else {
                step = 2
            }
            return VerifyDomainFragmentArgs(step)
        }
    }
}
