package com.peltatia.core.features.onboarding.domain

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.peltatia.core.R

/**
 * Directions for navigating from [VerifyDomainFragment].
 */
class VerifyDomainFragmentDirections private constructor() {

    /**
     * Navigates to the onboarding step friend referral screen.
     *
     * @param step The onboarding step index (default: 4).
     */
    private data class ActionVerifyDomainToOnboardingStepFriendReferral(val step: Int = 4) :
        NavDirections {
        /**
         * The step travels in arguments under the "step" key, which the destination reads.
         */
        override val actionId: Int = R.id.action_verifyDomain_to_onboardingStepFriendReferral

        /**
         * A new Bundle is built on every read, so a caller changing it does not affect later
         * reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("step", this.step)
                return result
            }
    }

    /**
     * Navigates to the onboarding step resume routine screen.
     *
     * @param step The onboarding step index (default: 5).
     */
    private data class ActionVerifyDomainToOnboardingStepResumeRoutine(val step: Int = 5) :
        NavDirections {
        /**
         * The default step here is 5. The factory in the companion repeats it, so change both
         * together.
         */
        override val actionId: Int = R.id.action_verifyDomain_to_onboardingStepResumeRoutine

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("step", this.step)
                return result
            }
    }

    /**
     * Only these factories can build the private action classes. The ActionOnlyNavDirections
     * actions carry no arguments. Being data classes, two directions with the same step compare
     * equal.
     */
    companion object {
        /**
         * Returns navigation directions to the onboarding step friend referral screen.
         *
         * @param step The onboarding step index (default: 4).
         * @return [NavDirections] for friend referral step.
         */
        fun actionVerifyDomainToOnboardingStepFriendReferral(step: Int = 4): NavDirections =
            ActionVerifyDomainToOnboardingStepFriendReferral(step)

        /**
         * Navigates to the recommend us screen.
         */
        fun actionVerifyDomainToRecommendUsScreen(): NavDirections =
            ActionOnlyNavDirections(R.id.action_verifyDomain_to_recommendUsScreen)

        /**
         * Navigates to the waiting list fragment.
         */
        fun actionVerifyDomainToWaitingListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_verifyDomain_to_waitingListFragment)

        /**
         * Navigates to the email informative screen.
         */
        fun actionVerifyDomainToEmailInformativeScreen(): NavDirections =
            ActionOnlyNavDirections(R.id.action_verifyDomain_to_emailInformativeScreen)

        /**
         * Returns navigation directions to the onboarding step resume routine screen.
         *
         * @param step The onboarding step index (default: 5).
         * @return [NavDirections] for resume routine step.
         */
        fun actionVerifyDomainToOnboardingStepResumeRoutine(step: Int = 5): NavDirections =
            ActionVerifyDomainToOnboardingStepResumeRoutine(step)
    }
}
