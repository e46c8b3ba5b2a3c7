/*
 * Builds the navigation from the validation step to the data step, carrying a "step" argument that
 * defaults to 2.
 */
package com.peltatia.features.onboarding.steps.smsRetriever

import android.os.Bundle
import androidx.navigation.NavDirections
import com.peltatia.core.R

/**
 * The constructor is private, so directions are obtained only through the companion factory.
 */
class SmsValidationFragmentDirections private constructor() {
    private data class ActionOnboardingStepValidationToOnboardingStepData(
            val step: Int = 2
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_onboardingStepValidation_to_onboardingStepData


        /**
         * A fresh Bundle holding the current step is built on every access.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("step", this.step)
                return result
            }
    }

    companion object {
        fun actionOnboardingStepValidationToOnboardingStepData(step: Int = 2): NavDirections =
                ActionOnboardingStepValidationToOnboardingStepData(step)
    }
}
