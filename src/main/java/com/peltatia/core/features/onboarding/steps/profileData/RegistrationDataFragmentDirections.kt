/*
 * Builds the navigation actions that leave the registration data screen for three destinations,
 * each carrying a step number in its argument Bundle. Callers reach them only through the
 * companion factories, because the action classes are private and are returned as NavDirections.
 * Each action pairs a fixed R.id action id with its step, and the default steps are 2 for domain
 * verification, 4 for friend referral and 5 for the resume routine.
 */
package com.peltatia.core.features.onboarding.steps.profileData

import android.os.Bundle
import androidx.navigation.NavDirections
import com.peltatia.core.R

/**
 * The private constructor stops instances from being created, so only the companion object is
 * used.
 */
class RegistrationDataFragmentDirections private constructor() {
    private data class ActionOnboardingStepDataToVerifyDomain(
        val step: Int = 2
    ) : NavDirections {
        override val actionId: Int = R.id.action_onboardingStepData_to_verifyDomain

        /**
         * A new Bundle is built on every read, so changes made to it by a caller do not reach the
         * action.
         */
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putInt("step", this.step)
                return result
            }
        }

    private data class ActionOnboardingStepDataToOnboardingStepFriendReferral(
        val step: Int = 4
    ) : NavDirections {
        override val actionId: Int = R.id.action_onboardingStepData_to_onboardingStepFriendReferral

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putInt("step", this.step)
                return result
            }
        }

    private data class ActionOnboardingStepDataToOnboardingStepResumeRoutine(
        val step: Int = 5
    ) : NavDirections {
        override val actionId: Int = R.id.action_onboardingStepData_to_onboardingStepResumeRoutine

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putInt("step", this.step)
                return result
            }
        }

    companion object {
        /**
         * The step defaults here match the data class defaults, so calling with no argument sends
         * step 2.
         */
        fun actionOnboardingStepDataToVerifyDomain(step: Int = 2): NavDirections =
                ActionOnboardingStepDataToVerifyDomain(step)

        fun actionOnboardingStepDataToOnboardingStepFriendReferral(step: Int = 4): NavDirections =
                ActionOnboardingStepDataToOnboardingStepFriendReferral(step)

        fun actionOnboardingStepDataToOnboardingStepResumeRoutine(step: Int = 5): NavDirections =
                ActionOnboardingStepDataToOnboardingStepResumeRoutine(step)
    }
}
