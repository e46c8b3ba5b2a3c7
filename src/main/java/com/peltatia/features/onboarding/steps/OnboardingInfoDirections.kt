/*
 * Builds the navigation actions that leave the onboarding steps. Each companion factory wraps one
 * boolean flag in a private NavDirections data class. The class's action id picks the destination,
 * and its arguments getter packs the flag into a Bundle under a fixed key. Callers only ever see
 * the NavDirections interface.
 */
package com.peltatia.features.onboarding.steps

import android.os.Bundle
import androidx.navigation.NavDirections
import com.peltatia.core.R

@Suppress("UNCHECKED_CAST")
class OnboardingInfoDirections private constructor() {
    private data class ActionOnboardingStepsToHomeFragment(
        public val needRefreshUserInfo: Boolean = false,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_onboardingSteps_to_homeFragment

        /**
         * A new Bundle is built on every read, so editing one returned Bundle does not affect
         * later reads.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("needRefreshUserInfo", this.needRefreshUserInfo)
                return result
            }
    }

    private data class ActionOnboardingStepsToMyRoutine(
        public val needToGoHome: Boolean = false,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_onboardingSteps_to_myRoutine

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("needToGoHome", this.needToGoHome)
                return result
            }
    }

    public companion object {
        public fun actionOnboardingStepsToHomeFragment(needRefreshUserInfo: Boolean = false):
                NavDirections = ActionOnboardingStepsToHomeFragment(needRefreshUserInfo)

        public fun actionOnboardingStepsToMyRoutine(needToGoHome: Boolean = false): NavDirections =
                ActionOnboardingStepsToMyRoutine(needToGoHome)
    }
}
