/*
 * Builds the navigation action from the friend-referral step to the resume-routine step. The
 * action carries a step number, which defaults to 5.
 */
package com.peltatia.core.features.onboarding.steps.friendReferral

import android.os.Bundle
import androidx.navigation.NavDirections
import com.peltatia.core.R

class InvitationsFragmentDirections private constructor() {
  private data class ActionOnboardingStepFriendReferralToOnboardingStepResumeRoutine(
    val step: Int = 5
  ) : NavDirections {
    override val actionId: Int = R.id.action_onboardingStepFriendReferral_to_onboardingStepResumeRoutine

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A new Bundle is built on each read, so the destination finds the step under "step".
        result.putInt("step", this.step)
        return result
      }
  }

  companion object {
    fun actionOnboardingStepFriendReferralToOnboardingStepResumeRoutine(step: Int = 5): NavDirections
        = ActionOnboardingStepFriendReferralToOnboardingStepResumeRoutine(step)
  }
}
